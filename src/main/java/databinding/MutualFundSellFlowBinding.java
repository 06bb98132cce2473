/*
 * Binds the sell flow's LinearLayout root and its toolbar, the only child looked up. inflate is
 * the sole factory and passes no parent, so the returned root stays detached until the caller
 * places it. It does not implement ViewBinding, so code written against that interface cannot take
 * it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.beldavik.android.R;

/** The views of activity_mutual_fund_sell_flow: the toolbar over the sale steps. */
public final class MutualFundSellFlowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final Toolbar toolbar;

  private MutualFundSellFlowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    toolbar = rootView.findViewById(R.id.toolbar);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MutualFundSellFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return new MutualFundSellFlowBinding((LinearLayout) inflater.inflate(R.layout.activity_mutual_fund_sell_flow, null, false));
  }
}
