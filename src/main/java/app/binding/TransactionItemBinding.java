/*
 * Binds a LinearLayout row holding an amount text and a time text to two typed fields. bind checks
 * item_amount, then item_time, and throws naming the first one missing. inflate builds the row,
 * optionally adds it to parent, then binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavik.android.R;

import views.ViewFinder;

public final class TransactionItemBinding {
  private final LinearLayout rootView;

  public final TextView itemAmount;

  public final TextView itemTime;

  private TransactionItemBinding(LinearLayout rootView, TextView itemAmount, TextView itemTime) {
    this.rootView = rootView;
    this.itemAmount = itemAmount;
    this.itemTime = itemTime;
  }

  public static TransactionItemBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.item_amount;
      TextView itemAmount = (TextView) ViewFinder.findView(rootView, R.id.item_amount);
      if (itemAmount == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = (TextView) ViewFinder.findView(rootView, R.id.item_time);
      if (itemTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws, even when both children were found.
      return new TransactionItemBinding((LinearLayout) rootView, itemAmount, itemTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TransactionItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    int id = R.layout.groupmember_transaction_item;
    // Passing parent with attachToRoot false gives the row layout params based on parent without
    // adding it; attaching, if requested, happens next.
    View root = inflater.inflate(id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
