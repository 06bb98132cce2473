/*
 * Binds a setup screen layout rooted in a CoordinatorLayout with a button, header, image, subtitle
 * and toolbar. The one-argument inflate supplies no parent and no attachment. The three-argument
 * one inflates detached and adds to the parent when asked, and both pass the view to bind. bind
 * resolves the five children in a fixed order and throws a NullPointerException naming the first
 * one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import views.ViewFinder;

public final class SetupStashBinding {
  @NotNull
  private final CoordinatorLayout rootView;

  @NotNull
  public final AppCompatButton button;

  @NotNull
  public final TextView header;

  @NotNull
  public final ImageView imageView;

  /**
   * Bound from R.id.textView3, so renaming that ID in the layout breaks this field's lookup.
   */
  @NotNull
  public final TextView subtitle;

  @NotNull
  public final MaterialToolbar toolbar;

  private SetupStashBinding(@NotNull CoordinatorLayout rootView, @NotNull AppCompatButton button,
      @NotNull TextView header, @NotNull ImageView imageView, @NotNull TextView subtitle,
      @NotNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.header = header;
    this.imageView = imageView;
    this.subtitle = subtitle;
    this.toolbar = toolbar;
  }

  @NotNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static SetupStashBinding bind(@NotNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button;
      AppCompatButton button = ViewFinder.findChild(rootView, R.id.button);
      if (button == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewFinder.findChild(rootView, R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewFinder.findChild(rootView, R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      // The reported name for a missing subtitle is the textView3 resource name, not subtitle.
      id = R.id.textView3;
      TextView subtitle = ViewFinder.findChild(rootView, R.id.textView3);
      if (subtitle == null) {
        break missingId;
      }

      // The toolbar lookup uses the fully qualified R class; id and the lookup must use the same
      // constant for the message to match.
      id = io.intercom.android.R.id.toolbar;
      MaterialToolbar toolbar = ViewFinder.findChild(rootView, io.intercom.android.R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new SetupStashBinding((CoordinatorLayout) rootView, button, header, imageView,
          subtitle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NotNull
  public static SetupStashBinding inflate(@NotNull LayoutInflater inflater) {
    // With a null parent the root keeps no parent layout params.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static SetupStashBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setup_stash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
