/*
 * Inflates or binds a layout whose root is a CoordinatorLayout and holds typed references to seven
 * of its views. The inflate method creates the view tree, optionally adds it to a parent and hands
 * its root to bind. The bind method looks each view up by id in a fixed order and throws a
 * NullPointerException naming the first one missing. The getRoot method returns the bound root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import views.ViewFinder;

public final class WithdrawalAmountBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText amountInput;

  @NonNull
  public final TextInputLayout amountInputLayout;

  @NonNull
  public final TextView balanceCaption;

  @NonNull
  public final TextView balanceText;

  /**
   * Kept as a plain View, since only its id and presence are required; any view class the layout
   * uses there is accepted.
   */
  @NonNull
  public final View greyBar;

  @NonNull
  public final TextView header;

  @NonNull
  public final AppCompatButton withdrawalFormButton;

  private WithdrawalAmountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText amountInput, @NonNull TextInputLayout amountInputLayout,
      @NonNull TextView balanceCaption, @NonNull TextView balanceText, @NonNull View greyBar,
      @NonNull TextView header, @NonNull AppCompatButton withdrawalFormButton) {
    this.rootView = rootView;
    this.amountInput = amountInput;
    this.amountInputLayout = amountInputLayout;
    this.balanceCaption = balanceCaption;
    this.balanceText = balanceText;
    this.greyBar = greyBar;
    this.header = header;
    this.withdrawalFormButton = withdrawalFormButton;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the seven ids in field order and stops at the first null; the root cast to
   * CoordinatorLayout happens only after all succeed, so a wrong root class fails with a
   * ClassCastException, not the missing-view message.
   */
  @NonNull
  public static WithdrawalAmountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amount_input;
      TextInputEditText amountInput = ViewFinder.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.amount_input_layout;
      TextInputLayout amountInputLayout = ViewFinder.findChildViewById(rootView, id);
      if (amountInputLayout == null) {
        break missingId;
      }

      id = R.id.balance_caption;
      TextView balanceCaption = ViewFinder.findChildViewById(rootView, id);
      if (balanceCaption == null) {
        break missingId;
      }

      id = R.id.balance_text;
      TextView balanceText = ViewFinder.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.grey_bar;
      View greyBar = ViewFinder.findChildViewById(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewFinder.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.withdrawal_form_button;
      AppCompatButton withdrawalFormButton = ViewFinder.findChildViewById(rootView, id);
      if (withdrawalFormButton == null) {
        break missingId;
      }

      return new WithdrawalAmountBinding((CoordinatorLayout) rootView, amountInput,
          amountInputLayout, balanceCaption, balanceText, greyBar, header, withdrawalFormButton);
    }
    // Builds the message from the resource name of the failing id, such as a name ending in
    // id/balance_text if that lookup returned null after three others succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WithdrawalAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, passing parent only so the root receives layout parameters
    // suited to it; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_withdrawal_amount, parent, false);
    // With attachToParent true the caller must supply a non-null parent, since addView is called
    // on it directly; the root is added before binding, so if bind then throws, the root remains
    // in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
