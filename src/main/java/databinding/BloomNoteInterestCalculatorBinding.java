/*
 * Binds the amount label and input, the edit-amount text, the rate text and the action button of
 * bloom_note_interest_calculator, each found once by id under a LinearLayout root. Its one inflate
 * method builds the layout, optionally attaches it, and constructs the binding directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

/** The views of bloom_note_interest_calculator that a note's interest calculator binds. */
public final class BloomNoteInterestCalculatorBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TextView amountLabel;
  @NonNull public final TextView amountInput;
  @NonNull public final TextView editAmountButton;
  @NonNull public final TextView rateValue;
  @NonNull public final MaterialButton actionButton;

  private BloomNoteInterestCalculatorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    amountLabel = rootView.findViewById(R.id.amount_label);
    amountInput = rootView.findViewById(R.id.amount_input);
    editAmountButton = rootView.findViewById(R.id.edit_amount_button);
    rateValue = rootView.findViewById(R.id.rate_value);
    actionButton = rootView.findViewById(R.id.action_button);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloomNoteInterestCalculatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The cast happens at inflation time, so a layout whose root is not a LinearLayout fails here
    // with ClassCastException.
    LinearLayout root = (LinearLayout) inflater.inflate(R.layout.bloom_note_interest_calculator, parent, false);
    // Unlike the other inflate methods in this package, a null parent simply skips attaching
    // instead of calling addView on it. So attachToParent true with no parent returns an
    // unattached view.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return new BloomNoteInterestCalculatorBinding(root);
  }
}
