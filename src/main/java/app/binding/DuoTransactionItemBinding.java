/*
 * Binds the six views of the duo_transaction_item layout to final fields: amount, date, title and
 * type text, an icon and a circular avatar. Only the three-argument inflate exists here, so
 * callers always pass the parent and choose whether to attach. inflate passes the root to bind,
 * which finds every child or throws naming the first missing id.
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

public final class DuoTransactionItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView transactionAmount;

  @NonNull
  public final TextView transactionDate;

  @NonNull
  public final TextView transactionTitle;

  @NonNull
  public final TextView transactionType;

  @NonNull
  public final ImageView txnIcon;

  @NonNull
  public final CircleImageView userAvatar;

  /**
   * The constructor is private, so instances come only from bind after all six views are found.
   */
  private DuoTransactionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView transactionAmount, @NonNull TextView transactionDate,
      @NonNull TextView transactionTitle, @NonNull TextView transactionType,
      @NonNull ImageView txnIcon, @NonNull CircleImageView userAvatar) {
    this.rootView = rootView;
    this.transactionAmount = transactionAmount;
    this.transactionDate = transactionDate;
    this.transactionTitle = transactionTitle;
    this.transactionType = transactionType;
    this.txnIcon = txnIcon;
    this.userAvatar = userAvatar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DuoTransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the row its parent's layout params without
    // adding it to the parent. addView happens only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.duo_transaction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuoTransactionItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.transaction_amount;
      TextView transactionAmount = ViewBindings.findChildViewById(rootView, id);
      if (transactionAmount == null) {
        break missingId;
      }

      id = R.id.transaction_date;
      TextView transactionDate = ViewBindings.findChildViewById(rootView, id);
      if (transactionDate == null) {
        break missingId;
      }

      id = R.id.transaction_title;
      TextView transactionTitle = ViewBindings.findChildViewById(rootView, id);
      if (transactionTitle == null) {
        break missingId;
      }

      id = R.id.transaction_type;
      TextView transactionType = ViewBindings.findChildViewById(rootView, id);
      if (transactionType == null) {
        break missingId;
      }

      // The field is named txnIcon, but the id it requires is txn_icon_id, so the layout must
      // declare that exact id.
      id = R.id.txn_icon_id;
      ImageView txnIcon = ViewBindings.findChildViewById(rootView, id);
      if (txnIcon == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      CircleImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // All six lookups passed; the root must be a ConstraintLayout for this cast.
      return new DuoTransactionItemBinding((ConstraintLayout) rootView, transactionAmount,
          transactionDate, transactionTitle, transactionType, txnIcon, userAvatar);
    }
    // For example, a row missing only user_avatar passes the first five lookups and then fails
    // with user_avatar's resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
