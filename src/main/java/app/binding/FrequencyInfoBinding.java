/*
 * Binds eleven child views of a scrolling screen into public final fields, each found by id under
 * a NestedScrollView root. Only bind builds an instance. It looks each id up in a fixed order,
 * keeps the current id in a local, and leaves the labeled block on the first null so the error can
 * name that view. The root itself is cast only when the object is built, after every lookup has
 * succeeded.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.beldavik.android.R;
import com.google.android.material.textview.MaterialTextView;

import views.ViewFinder;

public final class FrequencyInfoBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final TextView frequency;

  @NonNull
  public final View frequencyDivider;

  /**
   * A ConstraintLayout Group is a helper that refers to other views by id; it is not a container
   * that holds them.
   */
  @NonNull
  public final Group infoGroup;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final MaterialTextView periodicAmount;

  @NonNull
  public final View periodicAmountDivider;

  @NonNull
  public final TextView periodicAmountText;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView3;

  private FrequencyInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton continueButton, @NonNull TextView frequency,
      @NonNull View frequencyDivider, @NonNull Group infoGroup, @NonNull ImageView infoIcon,
      @NonNull TextView infoText, @NonNull MaterialTextView periodicAmount,
      @NonNull View periodicAmountDivider, @NonNull TextView periodicAmountText,
      @NonNull TextView textView10, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.frequency = frequency;
    this.frequencyDivider = frequencyDivider;
    this.infoGroup = infoGroup;
    this.infoIcon = infoIcon;
    this.infoText = infoText;
    this.periodicAmount = periodicAmount;
    this.periodicAmountDivider = periodicAmountDivider;
    this.periodicAmountText = periodicAmountText;
    this.textView10 = textView10;
    this.textView3 = textView3;
  }

  @NonNull
  public static FrequencyInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that returned null.
    int id;
    missingId: {
      id = R.id.continue_button;
      AppCompatButton continueButton = (AppCompatButton) ViewFinder.find(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.frequency;
      TextView frequency = (TextView) ViewFinder.find(rootView, id);
      if (frequency == null) {
        break missingId;
      }

      id = R.id.frequency_div;
      // Dividers are kept as plain View with no cast, so a view of any type with this id is
      // accepted.
      View frequencyDivider = ViewFinder.find(rootView, id);
      if (frequencyDivider == null) {
        break missingId;
      }

      id = R.id.info_group;
      Group infoGroup = (Group) ViewFinder.find(rootView, id);
      if (infoGroup == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = (ImageView) ViewFinder.find(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = (TextView) ViewFinder.find(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.periodic_amount;
      // The cast is to MaterialTextView, which is narrower than the TextView casts around it. A
      // plain TextView with this id would throw ClassCastException.
      MaterialTextView periodicAmount = (MaterialTextView) ViewFinder.find(rootView, id);
      if (periodicAmount == null) {
        break missingId;
      }

      id = R.id.periodic_amount_div;
      View periodicAmountDivider = ViewFinder.find(rootView, id);
      if (periodicAmountDivider == null) {
        break missingId;
      }

      id = R.id.periodic_amount_txt;
      TextView periodicAmountText = (TextView) ViewFinder.find(rootView, id);
      if (periodicAmountText == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = (TextView) ViewFinder.find(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = (TextView) ViewFinder.find(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView throws ClassCastException here, and only after all
      // eleven lookups have succeeded.
      return new FrequencyInfoBinding((NestedScrollView) rootView, continueButton, frequency,
          frequencyDivider, infoGroup, infoIcon, infoText, periodicAmount, periodicAmountDivider,
          periodicAmountText, textView10, textView3);
    }
    // For example, if info_text is absent, the five lookups before it succeed and id still equals
    // R.id.info_text here. getResourceName turns it into its full package:id/name form. The
    // lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
