/*
 * Binds a savings top-up summary: amount, processing fee, fee and total texts and a confirm button
 * on a LinearLayout root. Either inflate leads to bind, which casts the root and lets the
 * constructor find the five children once. Only views are held; the figures are filled in by the
 * caller.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.beldavik.android.R;

/** The views of top_up_savings_summary. */
public final class TopUpSavingsSummaryBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.TextView amountText;
  @NonNull public final android.widget.TextView processingFeeText;
  @NonNull public final android.widget.TextView feeText;
  @NonNull public final android.widget.TextView totalText;
  @NonNull public final com.google.android.material.button.MaterialButton confirmButton;

  private TopUpSavingsSummaryBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    amountText = rootView.findViewById(R.id.amount_text);
    processingFeeText = rootView.findViewById(R.id.processing_fee_text);
    feeText = rootView.findViewById(R.id.fee_text);
    totalText = rootView.findViewById(R.id.total_text);
    confirmButton = rootView.findViewById(R.id.confirm_button);
  }

  @NonNull public android.widget.LinearLayout getRoot() { return rootView; }

  /**
   * Delegates with no parent and false, so the root is returned detached and without parent layout
   * params.
   */
  @NonNull public static TopUpSavingsSummaryBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  /**
   * A true attachToParent requires a non-null parent, because addView is called on it.
   */
  @NonNull public static TopUpSavingsSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, not parent, so bind's LinearLayout cast
    // applies to the right view.
    View root = inflater.inflate(R.layout.top_up_savings_summary, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * The view must be this layout's LinearLayout root or the cast throws.
   */
  @NonNull public static TopUpSavingsSummaryBinding bind(@NonNull View view) { return new TopUpSavingsSummaryBinding((android.widget.LinearLayout) view); }
}
