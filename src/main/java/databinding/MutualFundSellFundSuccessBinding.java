/*
 * Binds the sale success screen: its LinearLayout root and a close button held as a plain View.
 * inflate inflates the layout with no parent, and the constructor looks up the button once.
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

/** The views of activity_mutual_fund_sell_fund_success that the sale's success screen reads. */
public final class MutualFundSellFundSuccessBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so any view class with this id fits, and only View methods such as
   * setOnClickListener are available without a cast.
   */
  @NonNull public final View closeButton;

  private MutualFundSellFundSuccessBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    closeButton = rootView.findViewById(R.id.close_button);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MutualFundSellFundSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return new MutualFundSellFundSuccessBinding((LinearLayout) inflater.inflate(R.layout.activity_mutual_fund_sell_fund_success, null, false));
  }
}
