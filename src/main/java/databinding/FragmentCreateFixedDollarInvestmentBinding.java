/*
 * Wraps an inflated fragment_create_fixed_dollar_investment view and keeps its amount input, error
 * text, preset chips with matching icons, toggle group, maturity chips, rate and returns texts,
 * continue button and returns group. The constructor looks each up by id once below the
 * ConstraintLayout root and sets rootLayout to the root itself. It implements ViewBinding, and
 * bind is its only entry.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/** The views of fragment_create_fixed_dollar_investment that the amount screen reads. */
public final class FragmentCreateFixedDollarInvestmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed publicly; getRoot and this field return the same view.
   */
  @NonNull public final ConstraintLayout rootLayout;
  @NonNull public final EditText amountInput;
  @NonNull public final TextView errorText;
  /**
   * Each chip has an ImageView whose id shares its suffix, found separately, so the chip and its
   * icon are updated as a pair.
   */
  @NonNull public final Chip chip20000;
  @NonNull public final Chip chip30000;
  @NonNull public final Chip chip50000;
  @NonNull public final Chip chip100000;
  /**
   * A MaterialButtonToggleGroup, whose checked state belongs to its buttons; the chips above are
   * not inside it unless the layout puts them there.
   */
  @NonNull public final MaterialButtonToggleGroup presetToggleGroup;
  @NonNull public final ImageView icon20000;
  @NonNull public final ImageView icon30000;
  @NonNull public final ImageView icon50000;
  @NonNull public final ImageView icon100000;
  /**
   * A ChipGroup whose chips are not fields, so the chosen one is read through the group.
   */
  @NonNull public final ChipGroup maturityDateChips;
  @NonNull public final TextView rateText;
  @NonNull public final TextView returnsLabel;
  @NonNull public final TextView returnsAmount;
  @NonNull public final MaterialButton continueBtn;
  /**
   * A ConstraintLayout Group: its visibility applies to every view it references, so the returns
   * views can be shown or hidden in one call.
   */
  @NonNull public final Group returnsGroup;

  private FragmentCreateFixedDollarInvestmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    // Aliases the root instead of looking it up, since findViewById on the root would only return
    // the root itself.
    rootLayout = rootView;
    amountInput = rootView.findViewById(R.id.amount_input);
    errorText = rootView.findViewById(R.id.error_text);
    chip20000 = rootView.findViewById(R.id.chip_20000);
    chip30000 = rootView.findViewById(R.id.chip_30000);
    chip50000 = rootView.findViewById(R.id.chip_50000);
    chip100000 = rootView.findViewById(R.id.chip_100000);
    presetToggleGroup = rootView.findViewById(R.id.preset_toggle_group);
    icon20000 = rootView.findViewById(R.id.icon_20000);
    icon30000 = rootView.findViewById(R.id.icon_30000);
    icon50000 = rootView.findViewById(R.id.icon_50000);
    icon100000 = rootView.findViewById(R.id.icon_100000);
    maturityDateChips = rootView.findViewById(R.id.maturity_date_chips);
    rateText = rootView.findViewById(R.id.rate_text);
    returnsLabel = rootView.findViewById(R.id.returns_label);
    returnsAmount = rootView.findViewById(R.id.returns_amount);
    continueBtn = rootView.findViewById(R.id.continue_btn);
    returnsGroup = rootView.findViewById(R.id.returns_group);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateFixedDollarInvestmentBinding bind(@NonNull View view) {
    // Throws ClassCastException unless the view is a ConstraintLayout.
    return new FragmentCreateFixedDollarInvestmentBinding((ConstraintLayout) view);
  }
}
