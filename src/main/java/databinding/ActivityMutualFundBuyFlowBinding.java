/*
 * Inflates activity_mutual_fund_buy_flow with no parent and exposes only its LinearLayout root and
 * the toolbar, the latter found by id once at construction. It does not implement ViewBinding, so
 * it cannot be passed where that interface is expected.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.beldavik.android.R;

/** The views of activity_mutual_fund_buy_flow: the toolbar over the purchase steps. */
public final class ActivityMutualFundBuyFlowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final Toolbar toolbar;

  private ActivityMutualFundBuyFlowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    toolbar = rootView.findViewById(R.id.toolbar);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMutualFundBuyFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityMutualFundBuyFlowBinding((LinearLayout) inflater.inflate(R.layout.activity_mutual_fund_buy_flow, null, false));
  }
}
