/*
 * Binds the three option texts of add_payment_type to fields looked up by id under a LinearLayout
 * root. The one-argument inflate delegates to the three-argument one, which inflates and then
 * calls bind, so all lookups happen in one place.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldavik.android.R;

/** The views of add_payment_type, the add-a-payment-method sheet. */
public final class AddPaymentTypeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TextView bankAccountTextView;
  @NonNull public final TextView nairaCard;
  @NonNull public final TextView dollarBank;

  private AddPaymentTypeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    bankAccountTextView = rootView.findViewById(R.id.bank_account_text_view);
    nairaCard = rootView.findViewById(R.id.naira_card);
    dollarBank = rootView.findViewById(R.id.dollar_bank);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPaymentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root keeps no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPaymentTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the view is added only through the explicit addView below. That
    // call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.add_payment_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPaymentTypeBinding bind(@NonNull View view) {
    // Casts to LinearLayout, throwing ClassCastException for any other root.
    return new AddPaymentTypeBinding((LinearLayout) view);
  }
}
