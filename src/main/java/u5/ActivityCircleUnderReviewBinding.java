/*
 * Holds typed references to the toolbar and title of the activity_circle_under_review layout, so
 * the screen need not look them up again. Callers get an instance from inflate, which builds the
 * view tree, or from bind, which wraps a tree that already exists; both end in the private
 * constructor, which looks each view up once.
 */
package u5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;

/** The views of activity_circle_under_review: the circle's name over the under-review note. */
public final class ActivityCircleUnderReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final MaterialToolbar toolbar;
  @NonNull public final TextView title;

  /**
   * Each id is searched anywhere below the root, not only among direct children, and an id the
   * layout lacks leaves that field null.
   */
  private ActivityCircleUnderReviewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    toolbar = rootView.findViewById(R.id.toolbar);
    title = rootView.findViewById(R.id.title);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircleUnderReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleUnderReviewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than parent;
    // the root is then added by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_circle_under_review, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ActivityCircleUnderReviewBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the given view is not a LinearLayout.
    return new ActivityCircleUnderReviewBinding((LinearLayout) rootView);
  }
}
