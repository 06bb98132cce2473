/*
 * Binds the five required children of a layout with a text-input field, its TextInputLayout, two
 * text views and a continue button under a FrameLayout root. bind checks the IDs in order, throws
 * a NullPointerException naming the first one that is absent, and otherwise builds an object of
 * final fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import views.ViewFinder;

import com.beldavik.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class OtpEntryBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final TextView header;

  /**
   * Found by otp_text_input_edit_text, while pinEntryLayout is resolved separately by
   * txt_pin_entry, so bind does not assume one is reachable through the other.
   */
  @NonNull
  public final TextInputEditText otpInput;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextInputLayout pinEntryLayout;

  private OtpEntryBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton continueButton,
      @NonNull TextView header, @NonNull TextInputEditText otpInput, @NonNull TextView subText,
      @NonNull TextInputLayout pinEntryLayout) {
    this.root = rootView;
    this.continueButton = continueButton;
    this.header = header;
    this.otpInput = otpInput;
    this.subText = subText;
    this.pinEntryLayout = pinEntryLayout;
  }

  @NonNull
  public static OtpEntryBinding bind(@NonNull View rootView) {
    // On a break it holds the ID tried last, which is the missing one. For example, a layout
    // without subText leaves id at R.ViewIds.subText, and the three views already found are
    // dropped.
    int id;
    missingId: {
      id = R.ViewIds.continue_button;
      AppCompatButton continueButton = ViewFinder.findChildViewById(rootView, R.ViewIds.continue_button);
      if (continueButton == null) {
        break missingId;
      }

      id = R.ViewIds.header;
      TextView header = ViewFinder.findChildViewById(rootView, R.ViewIds.header);
      if (header == null) {
        break missingId;
      }

      id = R.ViewIds.otp_text_input_edit_text;
      TextInputEditText otpInput = ViewFinder.findChildViewById(rootView, R.ViewIds.otp_text_input_edit_text);
      if (otpInput == null) {
        break missingId;
      }

      id = R.ViewIds.subText;
      TextView subText = ViewFinder.findChildViewById(rootView, R.ViewIds.subText);
      if (subText == null) {
        break missingId;
      }

      id = R.ViewIds.txt_pin_entry;
      TextInputLayout pinEntryLayout = ViewFinder.findChildViewById(rootView, R.ViewIds.txt_pin_entry);
      if (pinEntryLayout == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all five lookups pass; any other root type throws
      // ClassCastException here.
      return new OtpEntryBinding((FrameLayout) rootView, continueButton, header, otpInput, subText,
          pinEntryLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
