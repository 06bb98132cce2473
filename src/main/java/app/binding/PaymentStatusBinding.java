/*
 * Gathers typed references to the twenty-four child views of a payment status screen under a
 * CoordinatorLayout root. These are labels, separators, icons, constraint Groups, an animation
 * view and a toolbar. Callers already holding an inflated root pass it to bind. bind finds each
 * child by ID in a fixed order and either returns a binding holding all of them or throws with the
 * resource name of the first ID it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import views.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;
import com.beldavik.android.R.ViewIds;
import com.google.android.material.appbar.MaterialToolbar;

public final class PaymentStatusBinding {
  /**
   * Root cast to CoordinatorLayout in bind and kept privately alongside the child views.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView amount;

  /**
   * A constraint layout Group. It references other views by ID in the layout, and setting its
   * visibility applies to all of them.
   */
  @NonNull
  public final Group amountGroup;

  /**
   * The separators are typed only as View, so bind accepts any view class under their IDs.
   */
  @NonNull
  public final View amountSeparator;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView bank;

  @NonNull
  public final View bankSeparator;

  @NonNull
  public final TextView bankText;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView cancelText;

  /**
   * A second constraint Group, used like amountGroup to show or hide a set of views together.
   */
  @NonNull
  public final Group currentStateGroup;

  @NonNull
  public final ImageView currentStateIcon;

  /**
   * Animation view for the current state. It sits next to currentStateIcon, so the layout must
   * provide both an image and an animation under separate IDs.
   */
  @NonNull
  public final LottieAnimationView currentStateLv;

  /**
   * Typed as plain View; bind requires only that some view with current_state_selector exists.
   */
  @NonNull
  public final View currentStateSelector;

  @NonNull
  public final TextView currentStateText;

  @NonNull
  public final TextView fee;

  @NonNull
  public final View feeSeparator;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView timeLeft;

  @NonNull
  public final View timeLeftSeparator;

  @NonNull
  public final TextView timeLeftText;

  /**
   * Found under an ID from a different R class than the other fields, so the layout has to declare
   * that exact resource ID.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so the only way to get an instance is bind, which passes every view only after it is
   * found non-null.
   */
  private PaymentStatusBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView amount,
      @NonNull Group amountGroup, @NonNull View amountSeparator, @NonNull TextView amountText,
      @NonNull TextView bank, @NonNull View bankSeparator, @NonNull TextView bankText,
      @NonNull TextView cancel, @NonNull TextView cancelText, @NonNull Group currentStateGroup,
      @NonNull ImageView currentStateIcon, @NonNull LottieAnimationView currentStateLv,
      @NonNull View currentStateSelector, @NonNull TextView currentStateText, @NonNull TextView fee,
      @NonNull View feeSeparator, @NonNull TextView feeText, @NonNull TextView header,
      @NonNull ImageView imageView, @NonNull TextView subText, @NonNull TextView timeLeft,
      @NonNull View timeLeftSeparator, @NonNull TextView timeLeftText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountGroup = amountGroup;
    this.amountSeparator = amountSeparator;
    this.amountText = amountText;
    this.bank = bank;
    this.bankSeparator = bankSeparator;
    this.bankText = bankText;
    this.cancel = cancel;
    this.cancelText = cancelText;
    this.currentStateGroup = currentStateGroup;
    this.currentStateIcon = currentStateIcon;
    this.currentStateLv = currentStateLv;
    this.currentStateSelector = currentStateSelector;
    this.currentStateText = currentStateText;
    this.fee = fee;
    this.feeSeparator = feeSeparator;
    this.feeText = feeText;
    this.header = header;
    this.imageView = imageView;
    this.subText = subText;
    this.timeLeft = timeLeft;
    this.timeLeftSeparator = timeLeftSeparator;
    this.timeLeftText = timeLeftText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static PaymentStatusBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this labeled block with id holding the ID just tried. For
    // example, if amount is found but amount_group is not, id stays at amount_group and the
    // message names that ID.
    missingId: {
      id = ViewIds.amount;
      TextView amount = ViewFinder.findView(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = ViewIds.amount_group;
      Group amountGroup = ViewFinder.findView(rootView, id);
      if (amountGroup == null) {
        break missingId;
      }

      id = ViewIds.amount_separator;
      View amountSeparator = ViewFinder.findView(rootView, id);
      if (amountSeparator == null) {
        break missingId;
      }

      id = ViewIds.amount_text;
      TextView amountText = ViewFinder.findView(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = ViewIds.bank;
      TextView bank = ViewFinder.findView(rootView, id);
      if (bank == null) {
        break missingId;
      }

      id = ViewIds.bank_separator;
      View bankSeparator = ViewFinder.findView(rootView, id);
      if (bankSeparator == null) {
        break missingId;
      }

      id = ViewIds.bank_text;
      TextView bankText = ViewFinder.findView(rootView, id);
      if (bankText == null) {
        break missingId;
      }

      id = ViewIds.cancel;
      TextView cancel = ViewFinder.findView(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = ViewIds.cancel_text;
      TextView cancelText = ViewFinder.findView(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // The lookups run roughly alphabetically by ID name, which also sets the priority of error
      // reports when several views are absent.
      id = ViewIds.current_state_group;
      Group currentStateGroup = ViewFinder.findView(rootView, id);
      if (currentStateGroup == null) {
        break missingId;
      }

      id = ViewIds.current_state_icon;
      ImageView currentStateIcon = ViewFinder.findView(rootView, id);
      if (currentStateIcon == null) {
        break missingId;
      }

      id = ViewIds.current_state_lv;
      LottieAnimationView currentStateLv = ViewFinder.findView(rootView, id);
      if (currentStateLv == null) {
        break missingId;
      }

      id = ViewIds.current_state_selector;
      View currentStateSelector = ViewFinder.findView(rootView, id);
      if (currentStateSelector == null) {
        break missingId;
      }

      id = ViewIds.current_state_text;
      TextView currentStateText = ViewFinder.findView(rootView, id);
      if (currentStateText == null) {
        break missingId;
      }

      id = ViewIds.fee;
      TextView fee = ViewFinder.findView(rootView, id);
      if (fee == null) {
        break missingId;
      }

      id = ViewIds.fee_separator;
      View feeSeparator = ViewFinder.findView(rootView, id);
      if (feeSeparator == null) {
        break missingId;
      }

      id = ViewIds.fee_text;
      TextView feeText = ViewFinder.findView(rootView, id);
      if (feeText == null) {
        break missingId;
      }

      id = ViewIds.header;
      TextView header = ViewFinder.findView(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.image_view;
      ImageView imageView = ViewFinder.findView(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.sub_text;
      TextView subText = ViewFinder.findView(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = ViewIds.time_left;
      TextView timeLeft = ViewFinder.findView(rootView, id);
      if (timeLeft == null) {
        break missingId;
      }

      id = ViewIds.time_left_separator;
      View timeLeftSeparator = ViewFinder.findView(rootView, id);
      if (timeLeftSeparator == null) {
        break missingId;
      }

      id = ViewIds.time_left_text;
      TextView timeLeftText = ViewFinder.findView(rootView, id);
      if (timeLeftText == null) {
        break missingId;
      }

      // The toolbar ID comes from a different R class than the others; if the layout uses a
      // same-named ID from the app's own R, the lookup returns null here.
      id = io.intercom.android.R.id.toolbar;
      MaterialToolbar toolbar = ViewFinder.findView(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout, after every
      // child was already found.
      return new PaymentStatusBinding((CoordinatorLayout) rootView, amount, amountGroup,
          amountSeparator, amountText, bank, bankSeparator, bankText, cancel, cancelText,
          currentStateGroup, currentStateIcon, currentStateLv, currentStateSelector,
          currentStateText, fee, feeSeparator, feeText, header, imageView, subText, timeLeft,
          timeLeftSeparator, timeLeftText, toolbar);
    }
    // Reached only through a break; getResourceName converts the numeric ID into a readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
