/*
 * Binds an already inflated layout to fourteen named child views: amount, payment and save-when
 * rows, their dividers, a switch label, a processing-fee label and two buttons. Unlike
 * inflate-based bindings, only bind is offered, so the caller must inflate the layout first. bind
 * looks up each child in a fixed order and stops at the first one absent. On success it returns a
 * binding of final references, and on failure it throws with that view's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class AmountPaymentBinding {
  private final ConstraintLayout rootView;

  public final View amountDiv;

  public final TextView amountText;

  public final AppCompatButton continueButton;

  public final TextView header;

  public final View paymentDiv;

  public final TextView paymentText;

  public final TextView processingFee;

  public final View saveWhenIDiv;

  public final MaterialButton showMoreButton;

  public final TextView switchText;

  public final MaterialTextView tvAmount;

  public final MaterialTextView tvPayment;

  public final MaterialTextView tvSaveWhenI;

  public final TextView tvSaveWhenIText;

  private AmountPaymentBinding(ConstraintLayout rootView, View amountDiv, TextView amountText,
      AppCompatButton continueButton, TextView header, View paymentDiv, TextView paymentText,
      TextView processingFee, View saveWhenIDiv, MaterialButton showMoreButton, TextView switchText,
      MaterialTextView tvAmount, MaterialTextView tvPayment, MaterialTextView tvSaveWhenI,
      TextView tvSaveWhenIText) {
    this.rootView = rootView;
    this.amountDiv = amountDiv;
    this.amountText = amountText;
    this.continueButton = continueButton;
    this.header = header;
    this.paymentDiv = paymentDiv;
    this.paymentText = paymentText;
    this.processingFee = processingFee;
    this.saveWhenIDiv = saveWhenIDiv;
    this.showMoreButton = showMoreButton;
    this.switchText = switchText;
    this.tvAmount = tvAmount;
    this.tvPayment = tvPayment;
    this.tvSaveWhenI = tvSaveWhenI;
    this.tvSaveWhenIText = tvSaveWhenIText;
  }

  /**
   * Expects rootView to be the layout's root ConstraintLayout with every id below present. No
   * partial binding is ever returned.
   */
  public static AmountPaymentBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. If both amount_text and header were
      // absent, only amount_text would be reported, because the break happens before header is
      // checked.
      id = R.id.amount_div;
      // The three divider views are looked up without a cast, so a view of any type with this id
      // is accepted.
      View amountDiv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (amountDiv == null) {
        break missingId;
      }
      id = R.id.amount_text;
      TextView amountText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }
      id = R.id.continue_button;
      // A view with this id that is not an AppCompatButton makes the cast throw ClassCastException
      // instead of reaching the missing-id path.
      AppCompatButton continueButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }
      id = R.id.header;
      TextView header = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      id = R.id.payment_div;
      View paymentDiv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (paymentDiv == null) {
        break missingId;
      }
      id = R.id.payment_text;
      TextView paymentText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (paymentText == null) {
        break missingId;
      }
      id = R.id.processing_fee;
      TextView processingFee = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (processingFee == null) {
        break missingId;
      }
      id = R.id.save_when_i_div;
      View saveWhenIDiv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (saveWhenIDiv == null) {
        break missingId;
      }
      id = R.id.show_more_button;
      MaterialButton showMoreButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (showMoreButton == null) {
        break missingId;
      }
      id = R.id.switch_text;
      TextView switchText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (switchText == null) {
        break missingId;
      }
      id = R.id.tv_amount;
      MaterialTextView tvAmount = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }
      id = R.id.tv_payment;
      MaterialTextView tvPayment = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }
      id = R.id.tv_save_when_i;
      MaterialTextView tvSaveWhenI = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSaveWhenI == null) {
        break missingId;
      }
      id = R.id.tv_save_when_i_text;
      TextView tvSaveWhenIText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSaveWhenIText == null) {
        break missingId;
      }
      // The root is cast only after all fourteen children are found, so a missing child is
      // reported before a wrong root type could surface as ClassCastException.
      return new AmountPaymentBinding((ConstraintLayout) rootView, amountDiv, amountText,
          continueButton, header, paymentDiv, paymentText, processingFee, saveWhenIDiv,
          showMoreButton, switchText, tvAmount, tvPayment, tvSaveWhenI, tvSaveWhenIText);
    }
    // Reached only through a break. getResourceName turns the int id into a name of the form
    // package:id/entry, so a missing tv_payment yields a message ending in id/tv_payment.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout and binding mismatch fail at bind time rather than later
    // through a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
