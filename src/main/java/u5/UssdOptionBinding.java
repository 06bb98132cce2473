/*
 * Typed handles for fragment_ussd_option: an amount input inside its TextInputLayout, a bank name
 * text with a bank TextInputLayout, and a submit button. inflate builds the tree and passes it to
 * bind, which wraps it through the private constructor; each view is resolved once by id across
 * the whole tree.
 */
package u5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.beldavik.android.R;

/** The views of fragment_ussd_option: the amount, the bank and the submit button. */
public final class UssdOptionBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  /**
   * A Material TextInputLayout is where error and helper text appear, while the typed text itself
   * lives in the inner TextInputEditText.
   */
  @NonNull public final com.google.android.material.textfield.TextInputLayout amountLayout;
  @NonNull public final com.google.android.material.textfield.TextInputEditText amountInput;
  @NonNull public final android.widget.TextView bankName;
  @NonNull public final com.google.android.material.textfield.TextInputLayout bankLayout;
  @NonNull public final com.google.android.material.button.MaterialButton submitBtn;

  private UssdOptionBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    amountLayout = rootView.findViewById(R.id.amount_layout);
    amountInput = rootView.findViewById(R.id.amount_input);
    bankName = rootView.findViewById(R.id.bank_name);
    bankLayout = rootView.findViewById(R.id.bank_layout);
    submitBtn = rootView.findViewById(R.id.submit_btn);
  }

  @NonNull public android.widget.LinearLayout getRoot() { return rootView; }

  @NonNull public static UssdOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root; attaching by hand
    // follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ussd_option, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * The view must be a LinearLayout or the cast throws.
   */
  @NonNull public static UssdOptionBinding bind(@NonNull View view) { return new UssdOptionBinding((android.widget.LinearLayout) view); }
}
