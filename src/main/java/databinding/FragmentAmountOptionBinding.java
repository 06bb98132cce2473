/*
 * Inflates or wraps fragment_amount_option and keeps its amount field, balance text and withdraw
 * button, each found by id once. The single-argument inflate delegates with no parent and no
 * attach, and both inflate paths end in bind, which casts the root to LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.beldavik.android.R;

/** The views of fragment_amount_option. */
public final class FragmentAmountOptionBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  /**
   * A TextInputEditText; its text is an Editable that may be empty, so any number parsing needs
   * its own checks.
   */
  @NonNull public final com.google.android.material.textfield.TextInputEditText amountToWithdraw;
  @NonNull public final android.widget.TextView balanceText;
  @NonNull public final com.google.android.material.button.MaterialButton withdrawButton;

  private FragmentAmountOptionBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    amountToWithdraw = rootView.findViewById(R.id.amount_to_withdraw);
    balanceText = rootView.findViewById(R.id.balance_text);
    withdrawButton = rootView.findViewById(R.id.withdraw_button);
  }

  @NonNull public android.widget.LinearLayout getRoot() { return rootView; }

  @NonNull public static FragmentAmountOptionBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static FragmentAmountOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides fitting layout params; attach false returns the layout root for
    // bind.
    View root = inflater.inflate(R.layout.fragment_amount_option, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * Fails with ClassCastException unless the view is a LinearLayout.
   */
  @NonNull public static FragmentAmountOptionBinding bind(@NonNull View view) { return new FragmentAmountOptionBinding((android.widget.LinearLayout) view); }
}
