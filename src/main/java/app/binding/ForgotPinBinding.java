/*
 * Binds a layout with a PIN entry field, an OTP text field and an included pin pad into typed
 * final fields. inflate creates the fragment_pin layout and passes its root to bind. bind looks up
 * nine child views in order, wraps the pin pad in its own TableLayoutBinding, and builds the
 * instance only when every lookup succeeds. A missing view ends binding with a
 * NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.beldavik.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import views.ViewFinder;

public final class ForgotPinBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout forgotPinLayout;

  @NonNull
  public final View greyBar;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView headerText2;

  @NonNull
  public final TextInputEditText otpTextInputEditText;

  /**
   * This is the same object as rootView, because bind fills it by casting the root. It and getRoot
   * therefore refer to one layout.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Nested binding for the included pin pad. The views inside the pad are resolved by
   * TableLayoutBinding, not by this class.
   */
  @NonNull
  public final TableLayoutBinding pinPadLayout;

  @NonNull
  public final TextView resetPin;

  /**
   * In this layout the txt_otp_entry id is a TextInputLayout, so the view type behind an id
   * depends on the layout being bound.
   */
  @NonNull
  public final TextInputLayout txtOtpEntry;

  @NonNull
  public final PinEntryEditText txtPinEntry;

  private ForgotPinBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout forgotPinLayout, @NonNull View greyBar,
      @NonNull TextView headerText, @NonNull TextView headerText2,
      @NonNull TextInputEditText otpTextInputEditText,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TableLayoutBinding pinPadLayout,
      @NonNull TextView resetPin, @NonNull TextInputLayout txtOtpEntry,
      @NonNull PinEntryEditText txtPinEntry) {
    this.rootView = rootView;
    this.forgotPinLayout = forgotPinLayout;
    this.greyBar = greyBar;
    this.headerText = headerText;
    this.headerText2 = headerText2;
    this.otpTextInputEditText = otpTextInputEditText;
    this.coordinatorLayout = coordinatorLayout;
    this.pinPadLayout = pinPadLayout;
    this.resetPin = resetPin;
    this.txtOtpEntry = txtOtpEntry;
    this.txtPinEntry = txtPinEntry;
  }

  @NonNull
  public static ForgotPinBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.forgot_pin_layout;
      LinearLayout forgotPinLayout = ViewFinder.findChildViewById(rootView, R.id.forgot_pin_layout);
      if (forgotPinLayout == null) {
        break missingId;
      }

      id = R.id.grey_bar;
      View greyBar = ViewFinder.findChildViewById(rootView, R.id.grey_bar);
      if (greyBar == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewFinder.findChildViewById(rootView, R.id.header_text);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.header_text2;
      TextView headerText2 = ViewFinder.findChildViewById(rootView, R.id.header_text2);
      if (headerText2 == null) {
        break missingId;
      }

      id = R.id.otp_text_input_edit_text;
      TextInputEditText otpTextInputEditText = ViewFinder.findChildViewById(rootView, R.id.otp_text_input_edit_text);
      if (otpTextInputEditText == null) {
        break missingId;
      }

      // This cast runs partway through the lookups. A root that is not a CoordinatorLayout throws
      // ClassCastException before the pin pad and the later views are looked up.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.pin_pad_layout;
      View pinPadView = ViewFinder.findChildViewById(rootView, R.id.pin_pad_layout);
      if (pinPadView == null) {
        break missingId;
      }
      // Only the pad's root is null-checked here. Whatever TableLayoutBinding.bind does with the
      // pad's inner views happens inside that call, outside the missingId path.
      TableLayoutBinding pinPadLayout = TableLayoutBinding.bind(pinPadView);

      id = R.id.reset_pin;
      TextView resetPin = ViewFinder.findChildViewById(rootView, R.id.reset_pin);
      if (resetPin == null) {
        break missingId;
      }

      id = R.id.txt_otp_entry;
      TextInputLayout txtOtpEntry = ViewFinder.findChildViewById(rootView, R.id.txt_otp_entry);
      if (txtOtpEntry == null) {
        break missingId;
      }

      id = R.id.txt_pin_entry;
      PinEntryEditText txtPinEntry = ViewFinder.findChildViewById(rootView, R.id.txt_pin_entry);
      if (txtPinEntry == null) {
        break missingId;
      }

      return new ForgotPinBinding((CoordinatorLayout) rootView, forgotPinLayout, greyBar,
          headerText, headerText2, otpTextInputEditText, coordinatorLayout, pinPadLayout, resetPin,
          txtOtpEntry, txtPinEntry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ForgotPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself for bind. Attaching is done
    // manually afterwards, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
