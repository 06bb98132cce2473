/*
 * Binds the views of a circle-plan item layout whose root is a ConstraintLayout, turning one root
 * view into fourteen typed fields. bind looks up each child by ID in field order. It throws a
 * NullPointerException naming the first ID it cannot find; otherwise it builds the object through
 * the private constructor. There is no inflate method, so the caller inflates the item and passes
 * its root in.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;

import de.hdodenhof.circleimageview.CircleImageView;
import views.ViewFinder;

/**
 * Instances exist only through bind; each field is final and set once, so the references stay
 * fixed for the life of the object.
 */
public final class CirclePlanItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  /**
   * amountDiv, frequencyDiv and interestRateDiv are plain View fields, so the layout may use any
   * view class for those IDs.
   */
  @NonNull
  public final View amountDiv;

  /**
   * avatar and image are CircleImageView instances from the circleimageview library rather than
   * plain ImageViews.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView circlePlanTitle;

  @NonNull
  public final AppCompatButton createCircleButton;

  @NonNull
  public final TextView frequency;

  @NonNull
  public final View frequencyDiv;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final TextView interestRate;

  @NonNull
  public final View interestRateDiv;

  @NonNull
  public final TextView owner;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView16;

  /**
   * Stores its arguments without checking them; bind has already rejected any null lookup before
   * calling this.
   */
  private CirclePlanItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull View amountDiv, @NonNull CircleImageView avatar, @NonNull TextView circlePlanTitle,
      @NonNull AppCompatButton createCircleButton, @NonNull TextView frequency,
      @NonNull View frequencyDiv, @NonNull CircleImageView image, @NonNull TextView interestRate,
      @NonNull View interestRateDiv, @NonNull TextView owner, @NonNull TextView textView11,
      @NonNull TextView textView13, @NonNull TextView textView16) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountDiv = amountDiv;
    this.avatar = avatar;
    this.circlePlanTitle = circlePlanTitle;
    this.createCircleButton = createCircleButton;
    this.frequency = frequency;
    this.frequencyDiv = frequencyDiv;
    this.image = image;
    this.interestRate = interestRate;
    this.interestRateDiv = interestRateDiv;
    this.owner = owner;
    this.textView11 = textView11;
    this.textView13 = textView13;
    this.textView16 = textView16;
  }

  @NonNull
  public static CirclePlanItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in an exception.
    int id;
    // A break skips the return and reaches the exception with id set to the failing ID. For
    // example, if amount and amount_div are found but avatar is not, the message names the avatar
    // ID.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewFinder.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount_div;
      View amountDiv = ViewFinder.findChildViewById(rootView, id);
      if (amountDiv == null) {
        break missingId;
      }

      // This ID, like the one for image, comes from a library's R class rather than the app's R,
      // so the item layout must reference those library IDs for the two image views.
      id = io.intercom.android.R.id.avatar;
      CircleImageView avatar = ViewFinder.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.circle_plan_title;
      TextView circlePlanTitle = ViewFinder.findChildViewById(rootView, id);
      if (circlePlanTitle == null) {
        break missingId;
      }

      id = R.id.create_circle_button;
      AppCompatButton createCircleButton = ViewFinder.findChildViewById(rootView, id);
      if (createCircleButton == null) {
        break missingId;
      }

      id = R.id.frequency;
      TextView frequency = ViewFinder.findChildViewById(rootView, id);
      if (frequency == null) {
        break missingId;
      }

      id = R.id.frequency_div;
      View frequencyDiv = ViewFinder.findChildViewById(rootView, id);
      if (frequencyDiv == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.image;
      CircleImageView image = ViewFinder.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.interest_rate;
      TextView interestRate = ViewFinder.findChildViewById(rootView, id);
      if (interestRate == null) {
        break missingId;
      }

      id = R.id.interest_rate_div;
      View interestRateDiv = ViewFinder.findChildViewById(rootView, id);
      if (interestRateDiv == null) {
        break missingId;
      }

      id = R.id.owner;
      TextView owner = ViewFinder.findChildViewById(rootView, id);
      if (owner == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewFinder.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewFinder.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewFinder.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      // The cast assumes the item root is a ConstraintLayout; any other root class throws
      // ClassCastException here, only after all fourteen lookups succeed.
      return new CirclePlanItemBinding((ConstraintLayout) rootView, amount, amountDiv, avatar,
          circlePlanTitle, createCircleButton, frequency, frequencyDiv, image, interestRate,
          interestRateDiv, owner, textView11, textView13, textView16);
    }
    // Looks up the readable name of the ID that failed, so the exception message shows an entry
    // name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
