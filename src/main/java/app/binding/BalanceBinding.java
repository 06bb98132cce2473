/*
 * Binds an already-inflated balance row: bind looks up title, whole_amount and decimal_amount
 * under a LinearLayout root and returns them together. There is no inflate, so callers pass a view
 * they obtained elsewhere.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.beldavik.android.R;

import views.ViewFinder;

/**
 * Binds the balance row a screen includes (layout balance_amount_item): a title over an amount
 * split into its whole and decimal parts.
 */
public final class BalanceBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView wholeAmount;

  @NonNull
  public final TextView decimalAmount;

  private BalanceBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView wholeAmount, @NonNull TextView decimalAmount) {
    this.rootView = rootView;
    this.title = title;
    this.wholeAmount = wholeAmount;
    this.decimalAmount = decimalAmount;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the id
    // that failed. For example, with title found but whole_amount absent, the message names
    // whole_amount and decimal_amount is never looked up.
    missingId: {
      id = R.id.title;
      TextView title = ViewFinder.find(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.whole_amount;
      TextView wholeAmount = ViewFinder.find(rootView, id);
      if (wholeAmount == null) {
        break missingId;
      }
      id = R.id.decimal_amount;
      TextView decimalAmount = ViewFinder.find(rootView, id);
      if (decimalAmount == null) {
        break missingId;
      }
      return new BalanceBinding((LinearLayout) rootView, title, wholeAmount, decimalAmount);
    }
    // getResourceName yields the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
