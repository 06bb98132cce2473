/*
 * Binds the amount text, the three card fields for number, expiry and CVV, and the pay button of
 * fragment_add_money_savings_new_card, each looked up once by id under its LinearLayout root. The
 * one inflate method inflates, optionally attaches, and constructs the binding directly rather
 * than through a bind method.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.beldavik.android.R;

/** The views of fragment_add_money_savings_new_card: the amount, the card's number, expiry and CVV, and Pay. */
public final class AddMoneySavingsNewCardBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.TextView amountText;
  @NonNull public final com.google.android.material.textfield.TextInputEditText cardInputEditText;
  @NonNull public final com.google.android.material.textfield.TextInputEditText cardExpiryDate;
  @NonNull public final com.google.android.material.textfield.TextInputEditText cardCvv;
  @NonNull public final com.google.android.material.button.MaterialButton payButton;

  private AddMoneySavingsNewCardBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    amountText = rootView.findViewById(R.id.amount_text);
    cardInputEditText = rootView.findViewById(R.id.card_input_edit_text);
    cardExpiryDate = rootView.findViewById(R.id.card_expiry_date);
    cardCvv = rootView.findViewById(R.id.card_cvv);
    payButton = rootView.findViewById(R.id.pay_button);
  }

  @NonNull public android.widget.LinearLayout getRoot() { return rootView; }

  @NonNull public static AddMoneySavingsNewCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters suited to
    // that parent without adding the view. The attach step that follows needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_money_savings_new_card, parent, false);
    if (attachToParent) parent.addView(root);
    // Casts the inflated root, which must be a LinearLayout, and resolves every field in the
    // constructor.
    return new AddMoneySavingsNewCardBinding((android.widget.LinearLayout) root);
  }
}
