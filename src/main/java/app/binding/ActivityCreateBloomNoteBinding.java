/*
 * Binds a CoordinatorLayout-rooted layout and exposes its app bar, toolbar and progress bar as
 * final fields. Both inflate overloads end in bind, which finds each child by id and throws if any
 * is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import io.intercom.android.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ActivityCreateBloomNoteBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialProgressBar progress;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityCreateBloomNoteBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialProgressBar progress,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateBloomNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own XML layout params are not applied until it is
    // added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateBloomNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.beldavik.android.R.layout.activity_create_bloom_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateBloomNoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids mix the imported R class with the app's R class named by full package. The lookup
      // uses whichever constant is written, so each one must match an id in the inflated layout.
      id = R.id.app_bar_layout;
      // findChildViewById searches the descendants of rootView, never rootView itself, and returns
      // null if rootView is not a ViewGroup.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.progress;
      MaterialProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCreateBloomNoteBinding((CoordinatorLayout) rootView, appBar, progress,
          toolbar);
    }
    // Reached only by a break, when id holds the first id not found. getResourceName turns that id
    // into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
