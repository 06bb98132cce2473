/*
 * Typed access to fragment_emergency_fund_choice: a tab layout and a view pager, a constraint
 * Group, separate loading and error layouts, and a retry button. bind passes the inflated view to
 * the constructor, which resolves each view once by id, and no root is kept.
 */
package u5;

import android.view.View;
import androidx.annotation.NonNull;
import com.beldavik.android.R;

/** The views of fragment_emergency_fund_choice. */
public final class FragmentEmergencyFundChoiceBinding {
  @NonNull public final com.google.android.material.tabs.TabLayout tabLayout;
  @NonNull public final androidx.viewpager2.widget.ViewPager2 viewPager;
  @NonNull public final androidx.constraintlayout.widget.Group choiceGroup;
  @NonNull public final android.widget.LinearLayout loadingLayout;
  @NonNull public final android.widget.LinearLayout errorLayout;
  @NonNull public final com.google.android.material.button.MaterialButton retryButton;

  /**
   * Nothing is cast, so the root may be any View; ids are searched across its whole subtree, and
   * an id that is absent yields null.
   */
  private FragmentEmergencyFundChoiceBinding(@NonNull View rootView) {
    tabLayout = rootView.findViewById(R.id.tab_layout);
    viewPager = rootView.findViewById(R.id.view_pager);
    choiceGroup = rootView.findViewById(R.id.choice_group);
    loadingLayout = rootView.findViewById(R.id.loading_layout);
    errorLayout = rootView.findViewById(R.id.error_layout);
    retryButton = rootView.findViewById(R.id.retry_button);
  }

  @NonNull public static FragmentEmergencyFundChoiceBinding bind(@NonNull View view) { return new FragmentEmergencyFundChoiceBinding(view); }
}
