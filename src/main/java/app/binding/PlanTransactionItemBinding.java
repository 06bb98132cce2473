/*
 * Binds the plan_transaction_item layout, whose ConstraintLayout root holds description, status,
 * amount and date texts and an icon. inflate creates the tree without attaching it unless asked,
 * and bind finds the five children by id and throws on the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import io.intercom.android.R;

public final class PlanTransactionItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView transactionAmount;

  @NonNull
  public final TextView transactionDate;

  @NonNull
  public final ImageView txnIcon;

  private PlanTransactionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull TextView status, @NonNull TextView transactionAmount,
      @NonNull TextView transactionDate, @NonNull ImageView txnIcon) {
    this.rootView = rootView;
    this.description = description;
    this.status = status;
    this.transactionAmount = transactionAmount;
    this.transactionDate = transactionDate;
    this.txnIcon = txnIcon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanTransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(com.beldavik.android.R.layout.plan_transaction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanTransactionItemBinding bind(@NonNull View rootView) {
    int id;
    // For example, if description and status are present but transaction_amount is not, id holds
    // R.id.transaction_amount at the break and the message names it.
    missingId: {
      // description comes from the imported R class and the other four ids come from the app's R
      // by full package. Each constant must match the id on the corresponding view.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.transaction_amount;
      TextView transactionAmount = ViewBindings.findChildViewById(rootView, id);
      if (transactionAmount == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.transaction_date;
      TextView transactionDate = ViewBindings.findChildViewById(rootView, id);
      if (transactionDate == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.txn_icon_id;
      ImageView txnIcon = ViewBindings.findChildViewById(rootView, id);
      if (txnIcon == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs last, so a root of another type throws
      // ClassCastException only once all five views have been found.
      return new PlanTransactionItemBinding((ConstraintLayout) rootView, description, status,
          transactionAmount, transactionDate, txnIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
