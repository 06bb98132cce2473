/*
 * Binds activity_circle_creation_choice: the toolbar and four tappable LinearLayouts, each found
 * by id once in the constructor. inflate builds the view tree, attaches it to a parent if asked
 * and hands it to bind, which wraps an existing root; all three paths end in the private
 * constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;

/** The views of activity_circle_creation_choice: the four circle types to choose from. */
public final class ActivityCircleCreationChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final MaterialToolbar toolbar;
  @NonNull public final LinearLayout layoutChallenges;
  @NonNull public final LinearLayout layoutCollections;
  @NonNull public final LinearLayout travel;
  @NonNull public final LinearLayout layoutDonations;

  private ActivityCircleCreationChoiceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    toolbar = rootView.findViewById(R.id.toolbar);
    layoutChallenges = rootView.findViewById(R.id.layout_challenges);
    layoutCollections = rootView.findViewById(R.id.layout_collections);
    travel = rootView.findViewById(R.id.travel);
    layoutDonations = rootView.findViewById(R.id.layout_donations);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircleCreationChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleCreationChoiceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing the real parent with attach false still lets the root's layout params be resolved
    // against it; adding the view is left to the next step.
    View root = inflater.inflate(R.layout.activity_circle_creation_choice, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ActivityCircleCreationChoiceBinding bind(@NonNull View rootView) {
    // The view must be a LinearLayout, or the cast throws ClassCastException.
    return new ActivityCircleCreationChoiceBinding((LinearLayout) rootView);
  }
}
