/*
 * Binds the rollover form: the investment amount, a chip group of maturity dates, a returns group
 * with annual return, returns amount and maturity value, and a rollover button. Its one factory
 * inflates the layout against an optional parent, attaches it if asked, and builds the binding
 * straight from the cast root. There is no bind method, so an existing view cannot be wrapped.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.beldavik.android.R;

/** The views of fxd_rollover. */
public final class RolloverFragmentBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.TextView investmentAmount;
  @NonNull public final com.google.android.material.chip.ChipGroup maturityDateChips;
  @NonNull public final android.widget.LinearLayout returnsGroup;
  @NonNull public final android.widget.TextView annualReturn;
  @NonNull public final android.widget.TextView returnsAmount;
  @NonNull public final android.widget.TextView maturityValue;
  @NonNull public final com.google.android.material.button.MaterialButton btnRollover;

  private RolloverFragmentBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    investmentAmount = rootView.findViewById(R.id.investment_amount);
    maturityDateChips = rootView.findViewById(R.id.maturity_date_chips);
    returnsGroup = rootView.findViewById(R.id.returns_group);
    annualReturn = rootView.findViewById(R.id.annual_return);
    returnsAmount = rootView.findViewById(R.id.returns_amount);
    maturityValue = rootView.findViewById(R.id.maturity_value);
    btnRollover = rootView.findViewById(R.id.btn_rollover);
  }

  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A true attachToParent requires a non-null parent, since addView is invoked on it.
   */
  @NonNull
  public static RolloverFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, which the cast on the
    // return line needs. The root is added to parent only afterwards.
    View root = inflater.inflate(R.layout.fxd_rollover, parent, false);
    if (attachToParent) parent.addView(root);
    return new RolloverFragmentBinding((android.widget.LinearLayout) root);
  }
}
