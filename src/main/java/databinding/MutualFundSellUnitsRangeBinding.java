/*
 * Binds an already inflated sell-units view, holding a pay button and four text views for units,
 * price per unit, a summary and the range. There is no inflate, so the caller inflates the layout
 * itself and passes the result to bind. bind casts it to LinearLayout, and the constructor then
 * finds each child once.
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

/** The views of fragment_mutual_fund_sell_units_range, what selling the chosen units would pay. */
public final class MutualFundSellUnitsRangeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final AppCompatButton payNowButton;
  @NonNull public final TextView unitsText;
  @NonNull public final TextView pricePerUnitText;
  @NonNull public final TextView summaryText;
  @NonNull public final TextView rangeText;

  private MutualFundSellUnitsRangeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    payNowButton = rootView.findViewById(R.id.pay_now_button);
    unitsText = rootView.findViewById(R.id.units_text);
    pricePerUnitText = rootView.findViewById(R.id.price_per_unit_text);
    summaryText = rootView.findViewById(R.id.summary_text);
    rangeText = rootView.findViewById(R.id.range_text);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The view must be the layout's LinearLayout root; passing a child view or a differently rooted
   * view throws on the cast.
   */
  @NonNull
  public static MutualFundSellUnitsRangeBinding bind(@NonNull View view) {
    return new MutualFundSellUnitsRangeBinding((LinearLayout) view);
  }
}
