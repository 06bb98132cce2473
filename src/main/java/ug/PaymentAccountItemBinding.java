/*
 * Holds the name, badge and logo of one item_payment_account row. Besides inflate, bind is called
 * on views inflated elsewhere, such as the default_account row in ActivityPaymentListingBinding.
 * Its cast therefore sets the rule that any view bound here must be a LinearLayout containing
 * those three ids.
 */
package ug;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldavik.android.R;

/** The views of item_payment_account: one payment account row (the listing's default card and each list item). */
public final class PaymentAccountItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TextView name;
  @NonNull public final TextView badge;
  @NonNull public final ImageView logo;

  /**
   * Each lookup searches the row's subtree, so the ids must be unique within one row. An absent id
   * leaves its field null.
   */
  private PaymentAccountItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    name = rootView.findViewById(R.id.name);
    badge = rootView.findViewById(R.id.badge);
    logo = rootView.findViewById(R.id.logo);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentAccountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so bind casts the row's own root rather than the parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_payment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentAccountItemBinding bind(@NonNull View view) {
    return new PaymentAccountItemBinding((LinearLayout) view);
  }
}
