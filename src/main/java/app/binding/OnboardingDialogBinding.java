/*
 * Binds the onboarding dialog layout: a CoordinatorLayout root with a grey bar, an image, a
 * header, sub text and an action button. inflate hands the fresh root to bind. bind requires all
 * five children and exposes them as final fields, with the root available through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;

public final class OnboardingDialogBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final View greyBar;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subText;

  private OnboardingDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton button, @NonNull View greyBar, @NonNull TextView header,
      @NonNull ImageView image, @NonNull TextView subText) {
    this.rootView = rootView;
    this.button = button;
    this.greyBar = greyBar;
    this.header = header;
    this.image = image;
    this.subText = subText;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the parent only provides layout params; a true flag
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_trigger_onboarding_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, whose id is reported below.
    int id;
    missingId: {
      // The button field maps to the id button, and the image field maps to imageView. Because
      // field names and ids differ, renaming an id means changing the matching lookup line.
      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.grey_bar;
      // greyBar is typed as View, so any widget at that id passes. The other four children are
      // cast to their declared types and throw ClassCastException on a mismatch.
      View greyBar = ViewBindings.findChildViewById(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      return new OnboardingDialogBinding((CoordinatorLayout) rootView, button, greyBar, header,
          image, subText);
    }
    // For example, if button and grey_bar are found but header is not, id holds R.id.header, and
    // the lookups for imageView and sub_text never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
