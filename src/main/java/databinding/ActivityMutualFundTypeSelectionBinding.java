/*
 * Binds activity_mutual_fund_type_selection: the toolbar, the two list buttons and the onboarding
 * button, each found by id once in the constructor from the LinearLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.beldavik.android.R;

/** The views of activity_mutual_fund_type_selection that the naira-or-dollar choice reads. */
public final class ActivityMutualFundTypeSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final Toolbar toolbar;
  /**
   * The three buttons are held as plain View, so callers reach only View methods, such as click
   * listeners, without a cast.
   */
  @NonNull public final View viewListButton;
  @NonNull public final View dollarListButton;
  @NonNull public final View onboardingButton;

  private ActivityMutualFundTypeSelectionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    toolbar = rootView.findViewById(R.id.toolbar);
    viewListButton = rootView.findViewById(R.id.view_list_button);
    dollarListButton = rootView.findViewById(R.id.dollar_list_button);
    onboardingButton = rootView.findViewById(R.id.onboarding_button);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMutualFundTypeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent; a root other than a LinearLayout makes the cast throw.
    return new ActivityMutualFundTypeSelectionBinding((LinearLayout) inflater.inflate(R.layout.activity_mutual_fund_type_selection, null, false));
  }
}
