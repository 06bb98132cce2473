/*
 * Holds typed references to the title, the subtitle, the amount field inside its TextInputLayout
 * and the continue button of fragment_emergency_fund_amount. bind passes a view that is already
 * inflated to the constructor, which finds each view once by id; the binding keeps no root and has
 * no getRoot.
 */
package u5;

import android.view.View;
import androidx.annotation.NonNull;
import com.beldavik.android.R;

/** The views of fragment_emergency_fund_amount. */
public final class FragmentEmergencyFundAmountBinding {
  @NonNull public final android.widget.TextView titleText;
  @NonNull public final android.widget.TextView subtitleText;
  @NonNull public final com.google.android.material.textfield.TextInputLayout amountLayout;
  @NonNull public final com.google.android.material.textfield.TextInputEditText amountTextField;
  @NonNull public final com.google.android.material.button.MaterialButton continueButton;

  /**
   * Nothing is cast, so any View may serve as the root; an id that does not occur below it leaves
   * that field null.
   */
  private FragmentEmergencyFundAmountBinding(@NonNull View rootView) {
    titleText = rootView.findViewById(R.id.title_text);
    subtitleText = rootView.findViewById(R.id.subtitle_text);
    amountLayout = rootView.findViewById(R.id.amount_layout);
    amountTextField = rootView.findViewById(R.id.amount_text_field);
    continueButton = rootView.findViewById(R.id.continue_button);
  }

  @NonNull public static FragmentEmergencyFundAmountBinding bind(@NonNull View view) { return new FragmentEmergencyFundAmountBinding(view); }
}
