/*
 * Exposes the toolbar and the Get started button of activity_onboarding_success, whose root is a
 * CoordinatorLayout. inflate builds the tree without a parent, and the private constructor
 * resolves both views once by id.
 */
package u5;

import android.view.LayoutInflater;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;

/** The views of activity_onboarding_success that the screen reads: its toolbar and Get started. */
public final class ActivityOnboardingSuccessBinding {
  @NonNull private final CoordinatorLayout rootView;
  @NonNull public final MaterialToolbar toolbar;
  /**
   * Typed as a plain Button, so the view in the layout may be any Button subclass.
   */
  @NonNull public final Button getStartedButton;

  private ActivityOnboardingSuccessBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
    toolbar = rootView.findViewById(R.id.toolbar);
    getStartedButton = rootView.findViewById(R.id.get_started_button);
  }

  @NonNull public CoordinatorLayout getRoot() { return rootView; }

  @NonNull
  public static ActivityOnboardingSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // The cast throws ClassCastException unless the layout's root is a CoordinatorLayout.
    return new ActivityOnboardingSuccessBinding((CoordinatorLayout) inflater.inflate(R.layout.activity_onboarding_success, null, false));
  }
}
