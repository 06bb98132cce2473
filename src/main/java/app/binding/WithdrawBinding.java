/*
 * Binds an inflated withdraw form rooted in a LinearLayout to an amount input, its enclosing
 * TextInputLayout, a balance label and a withdraw button. bind checks the four ids in order and
 * returns the binding only when all are found. Otherwise it throws with the first missing id's
 * resource name. The caller must inflate the layout and pass its root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.beldavik.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class WithdrawBinding {
  private final LinearLayout rootView;

  public final TextInputEditText amountTextField;

  public final TextInputLayout amountTextInputLayout;

  public final TextView balanceText;

  public final AppCompatButton withdrawButton;

  private WithdrawBinding(LinearLayout rootView, TextInputEditText amountTextField,
      TextInputLayout amountTextInputLayout, TextView balanceText, AppCompatButton withdrawButton) {
    this.rootView = rootView;
    this.amountTextField = amountTextField;
    this.amountTextInputLayout = amountTextInputLayout;
    this.balanceText = balanceText;
    this.withdrawButton = withdrawButton;
  }

  /**
   * No partial binding is returned. Either all four fields are set or a NullPointerException
   * escapes to the caller.
   */
  public static WithdrawBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.amountTextField;
      // The edit text and its TextInputLayout are bound separately, so text is read from
      // amountTextField while error or hint state lives on amountTextInputLayout.
      TextInputEditText amountTextField = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (amountTextField == null) {
        break missingId;
      }
      id = R.id.amountTextInputLayout;
      TextInputLayout amountTextInputLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (amountTextInputLayout == null) {
        break missingId;
      }
      id = R.id.balanceText;
      TextView balanceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }
      id = R.id.withdrawButton;
      AppCompatButton withdrawButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }
      // The LinearLayout root cast runs last, so a missing child is reported before a wrong root
      // type would surface.
      return new WithdrawBinding((LinearLayout) rootView, amountTextField, amountTextInputLayout,
          balanceText, withdrawButton);
    }
    // A missing balanceText, for example, gives a message ending in id/balanceText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
