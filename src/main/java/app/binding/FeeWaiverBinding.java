/*
 * Holds typed references to the fee waiver panel: a card, text views for the waiver, expiry date
 * and signup and waived-fee figures, and five plain View dividers paired with five of those texts.
 * Callers inflate or include the layout themselves and pass its root to bind, and that root must
 * be a ConstraintLayout. bind resolves all fifteen children in a fixed order before constructing
 * anything. An instance therefore either has every field set or is never created, and the first
 * absent id ends binding with a NullPointerException that names it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.google.android.material.card.MaterialCardView;

public final class FeeWaiverBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView expiredFeeWaiver;

  /**
   * Typed as plain View, so only the id is checked and any widget class at that id satisfies bind;
   * the same holds for the other four dividers.
   */
  @NonNull
  public final View expiredFeeWaiverDiv;

  @NonNull
  public final TextView feeWaiver;

  @NonNull
  public final MaterialCardView feeWaiverCard;

  @NonNull
  public final TextView signupsThatSaved;

  @NonNull
  public final View signupsThatSavedDiv;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView totalFeeWaived;

  @NonNull
  public final View totalFeeWaivedDiv;

  @NonNull
  public final TextView totalSignups;

  @NonNull
  public final View totalSignupsDiv;

  @NonNull
  public final TextView usedFeeWaiver;

  @NonNull
  public final View usedFeeWaiverDiv;

  @NonNull
  public final TextView waiverExpiryDate;

  private FeeWaiverBinding(@NonNull ConstraintLayout rootView, @NonNull TextView expiredFeeWaiver,
      @NonNull View expiredFeeWaiverDiv, @NonNull TextView feeWaiver,
      @NonNull MaterialCardView feeWaiverCard, @NonNull TextView signupsThatSaved,
      @NonNull View signupsThatSavedDiv, @NonNull TextView textView34, @NonNull TextView textView37,
      @NonNull TextView totalFeeWaived, @NonNull View totalFeeWaivedDiv,
      @NonNull TextView totalSignups, @NonNull View totalSignupsDiv,
      @NonNull TextView usedFeeWaiver, @NonNull View usedFeeWaiverDiv,
      @NonNull TextView waiverExpiryDate) {
    this.rootView = rootView;
    this.expiredFeeWaiver = expiredFeeWaiver;
    this.expiredFeeWaiverDiv = expiredFeeWaiverDiv;
    this.feeWaiver = feeWaiver;
    this.feeWaiverCard = feeWaiverCard;
    this.signupsThatSaved = signupsThatSaved;
    this.signupsThatSavedDiv = signupsThatSavedDiv;
    this.textView34 = textView34;
    this.textView37 = textView37;
    this.totalFeeWaived = totalFeeWaived;
    this.totalFeeWaivedDiv = totalFeeWaivedDiv;
    this.totalSignups = totalSignups;
    this.totalSignupsDiv = totalSignupsDiv;
    this.usedFeeWaiver = usedFeeWaiver;
    this.usedFeeWaiverDiv = usedFeeWaiverDiv;
    this.waiverExpiryDate = waiverExpiryDate;
  }

  @NonNull
  public static FeeWaiverBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, whose id is reported below.
    int id;
    missingId: {
      id = R.id.expired_fee_waiver;
      // findChildViewById returns its result cast to the declared type. A view at this id that is
      // not a TextView throws ClassCastException on this assignment rather than reaching the
      // missing-view exception.
      TextView expiredFeeWaiver = ViewBindings.findChildViewById(rootView, id);
      if (expiredFeeWaiver == null) {
        break missingId;
      }

      id = R.id.expired_fee_waiver_div;
      View expiredFeeWaiverDiv = ViewBindings.findChildViewById(rootView, id);
      if (expiredFeeWaiverDiv == null) {
        break missingId;
      }

      id = R.id.fee_waiver;
      TextView feeWaiver = ViewBindings.findChildViewById(rootView, id);
      if (feeWaiver == null) {
        break missingId;
      }

      id = R.id.fee_waiver_card;
      // A card at this id must be a MaterialCardView for the same reason; a plain CardView would
      // fail the cast.
      MaterialCardView feeWaiverCard = ViewBindings.findChildViewById(rootView, id);
      if (feeWaiverCard == null) {
        break missingId;
      }

      id = R.id.signups_that_saved;
      TextView signupsThatSaved = ViewBindings.findChildViewById(rootView, id);
      if (signupsThatSaved == null) {
        break missingId;
      }

      id = R.id.signups_that_saved_div;
      View signupsThatSavedDiv = ViewBindings.findChildViewById(rootView, id);
      if (signupsThatSavedDiv == null) {
        break missingId;
      }

      // textView34 and textView37 are bound by their layout ids as they stand, and both are
      // required like every other child.
      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
        break missingId;
      }

      id = R.id.total_fee_waived;
      TextView totalFeeWaived = ViewBindings.findChildViewById(rootView, id);
      if (totalFeeWaived == null) {
        break missingId;
      }

      id = R.id.total_fee_waived_div;
      View totalFeeWaivedDiv = ViewBindings.findChildViewById(rootView, id);
      if (totalFeeWaivedDiv == null) {
        break missingId;
      }

      id = R.id.total_signups;
      TextView totalSignups = ViewBindings.findChildViewById(rootView, id);
      if (totalSignups == null) {
        break missingId;
      }

      id = R.id.total_signups_div;
      View totalSignupsDiv = ViewBindings.findChildViewById(rootView, id);
      if (totalSignupsDiv == null) {
        break missingId;
      }

      id = R.id.used_fee_waiver;
      TextView usedFeeWaiver = ViewBindings.findChildViewById(rootView, id);
      if (usedFeeWaiver == null) {
        break missingId;
      }

      id = R.id.used_fee_waiver_div;
      View usedFeeWaiverDiv = ViewBindings.findChildViewById(rootView, id);
      if (usedFeeWaiverDiv == null) {
        break missingId;
      }

      id = R.id.waiver_expiry_date;
      TextView waiverExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (waiverExpiryDate == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Two TextView arguments swapped
      // here would still compile and would silently bind the wrong views, so keep both lists in
      // step when adding a child.
      return new FeeWaiverBinding((ConstraintLayout) rootView, expiredFeeWaiver,
          expiredFeeWaiverDiv, feeWaiver, feeWaiverCard, signupsThatSaved, signupsThatSavedDiv,
          textView34, textView37, totalFeeWaived, totalFeeWaivedDiv, totalSignups, totalSignupsDiv,
          usedFeeWaiver, usedFeeWaiverDiv, waiverExpiryDate);
    }
    // If the first fourteen children are found but waiver_expiry_date is not, id still holds
    // R.id.waiver_expiry_date. That id's full resource name is appended to the message, and the
    // root is never cast.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
