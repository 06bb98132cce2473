/*
 * Binds the trigger amount sheet: its title, the chip group of amount options, the custom amount
 * field and its layout, the options container, the continue button, an info nudge and sub text.
 * bind does most lookups and passes the views into the constructor, which adds only the title
 * lookup and the chipLayout alias. inflate returns through bind, so both entry points build the
 * object the same way.
 */
package ug;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Binding for choose_trigger_amount, the trigger amount sheet. */
public final class ChooseTriggerAmountBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  /** The amount options ({@link #amountChips}), under the name the earnings amount sheet uses. */
  @NonNull
  public final ChipGroup chipLayout;

  @NonNull
  public final ChipGroup amountChips;

  @NonNull
  public final TextInputEditText amountInput;

  @NonNull
  public final TextInputLayout amountInputLayout;

  @NonNull
  public final View amountOptionsLayout;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final TextView infoNudge;

  @NonNull
  public final TextView subText;

  /**
   * Stores the views that bind found. The constructor itself searches only for the title.
   */
  private ChooseTriggerAmountBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup amountChips,
      @NonNull TextInputEditText amountInput, @NonNull TextInputLayout amountInputLayout,
      @NonNull View amountOptionsLayout, @NonNull MaterialButton continueButton,
      @NonNull TextView infoNudge, @NonNull TextView subText) {
    this.rootView = rootView;
    this.amountChips = amountChips;
    this.amountInput = amountInput;
    this.amountInputLayout = amountInputLayout;
    this.amountOptionsLayout = amountOptionsLayout;
    this.continueButton = continueButton;
    this.infoNudge = infoNudge;
    this.subText = subText;
    // This is the only lookup done in the constructor rather than in bind. It searches the same
    // cast root, so a missing title id leaves this field null.
    this.title = rootView.findViewById(R.id.title);
    // chipLayout and amountChips refer to the same ChipGroup object, so checks or listeners set
    // through either name act on one view.
    this.chipLayout = amountChips;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseTriggerAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, which bind needs for its cast. A null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.choose_trigger_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseTriggerAmountBinding bind(@NonNull View rootView) {
    // The arguments must follow the constructor's parameter order. infoNudge and subText are both
    // TextViews, so swapping them would still compile. A missing id reaches the constructor as
    // null, and a root that is not a LinearLayout throws ClassCastException.
    return new ChooseTriggerAmountBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.amountChips),
        rootView.findViewById(R.id.amountInput),
        rootView.findViewById(R.id.amountInputLayout),
        rootView.findViewById(R.id.amountOptionsLayout),
        rootView.findViewById(R.id.continueButton),
        rootView.findViewById(R.id.infoNudge),
        rootView.findViewById(R.id.subText));
  }
}
