/*
 * Binds one transaction row layout with a ConstraintLayout root. inflate creates the layout
 * detached, attaches it to parent when requested, and then calls bind. bind looks up six children
 * in a fixed order and throws with the first missing id's resource name. Otherwise it stores all
 * six in final fields through the private constructor.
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

import com.beldavik.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class StashTransactionItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView planName;

  @NonNull
  public final ImageView smallerIcon;

  @NonNull
  public final TextView transactionDate;

  @NonNull
  public final TextView transactionType;

  /**
   * Holds the CircleImageView itself, not an id. The constructor receives it as txnIcon, and bind
   * finds it under txn_icon_id.
   */
  @NonNull
  public final CircleImageView txnIconId;

  private StashTransactionItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull TextView planName, @NonNull ImageView smallerIcon,
      @NonNull TextView transactionDate, @NonNull TextView transactionType,
      @NonNull CircleImageView txnIcon) {
    this.rootView = rootView;
    this.amount = amount;
    this.planName = planName;
    this.smallerIcon = smallerIcon;
    this.transactionDate = transactionDate;
    this.transactionType = transactionType;
    this.txnIconId = txnIcon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StashTransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means the root is not attached here. parent, when non-null, only
    // supplies layout params until the optional addView below.
    View root = inflater.inflate(R.layout.stash_transactions_item, parent, false);
    // parent must be non-null when this branch runs, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StashTransactionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.plan_name;
      TextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      // The resource id is smaller while the field is smallerIcon, so search the layout for
      // smaller when changing this view.
      id = R.id.smaller;
      ImageView smallerIcon = ViewBindings.findChildViewById(rootView, id);
      if (smallerIcon == null) {
        break missingId;
      }

      id = R.id.transaction_date;
      TextView transactionDate = ViewBindings.findChildViewById(rootView, id);
      if (transactionDate == null) {
        break missingId;
      }

      id = R.id.transaction_type;
      TextView transactionType = ViewBindings.findChildViewById(rootView, id);
      if (transactionType == null) {
        break missingId;
      }

      id = R.id.txn_icon_id;
      // findChildViewById is generic, and its cast happens at this assignment. A view with this id
      // but of another type would throw ClassCastException here instead of taking the missing-view
      // path.
      CircleImageView txnIcon = ViewBindings.findChildViewById(rootView, id);
      if (txnIcon == null) {
        break missingId;
      }

      return new StashTransactionItemBinding((ConstraintLayout) rootView, amount, planName,
          smallerIcon, transactionDate, transactionType, txnIcon);
    }
    // Example: if amount and plan_name exist but smaller does not, the block exits with id set to
    // smaller. The message then carries that resource's full name, and transaction_date is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
