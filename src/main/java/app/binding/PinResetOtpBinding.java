/*
 * Binds the views of a one-time-code entry screen: a done button, header and sub-header texts, a
 * toolbar, a "code not received" text and a PIN entry field. Callers create it through either
 * inflate overload or pass an existing root to bind. bind resolves six ids in a fixed order and
 * throws on the first one missing, so a returned instance always has every field set.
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

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;

import views.ViewFinder;

public final class PinResetOtpBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton doneButton;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView subHeader;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView codeNotReceivedText;

  @NonNull
  public final PinEntryEditText otpEntry;

  /**
   * The constructor is private, so bind is the only way to get an instance. That guarantees each
   * argument was checked for null first.
   */
  private PinResetOtpBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton doneButton, @NonNull TextView headerText,
      @NonNull TextView subHeader, @NonNull MaterialToolbar toolbar,
      @NonNull TextView codeNotReceivedText, @NonNull PinEntryEditText otpEntry) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.headerText = headerText;
    this.subHeader = subHeader;
    this.toolbar = toolbar;
    this.codeNotReceivedText = codeNotReceivedText;
    this.otpEntry = otpEntry;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinResetOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience for whole-screen use: no parent, nothing attached. The returned root is what the
    // caller shows.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinResetOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. If attachToParent is true, the root is added
    // to parent by hand, and a null parent then fails.
    View root = inflater.inflate(R.layout.activity_pin_reset_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinResetOtpBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so at a break id names the failing view. For example,
    // if four views resolve and tvcode_not_received does not, the message reports that id.
    missingId: {
      id = R.id.done_button;
      AppCompatButton doneButton = (AppCompatButton) ViewFinder.findView(rootView, R.id.done_button);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = (TextView) ViewFinder.findView(rootView, R.id.header_text);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.sub_header;
      TextView subHeader = (TextView) ViewFinder.findView(rootView, R.id.sub_header);
      if (subHeader == null) {
        break missingId;
      }

      // This toolbar id belongs to a library's R class, so the layout has to use that exact
      // resource.
      id = io.intercom.android.R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findView(rootView, io.intercom.android.R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvcode_not_received;
      TextView codeNotReceivedText = (TextView) ViewFinder.findView(rootView, R.id.tvcode_not_received);
      if (codeNotReceivedText == null) {
        break missingId;
      }

      id = R.id.txt_otp_entry;
      // The code field is cast to the library's PinEntryEditText. A view of another class under
      // this id throws ClassCastException instead of the missing-view message.
      PinEntryEditText otpEntry = (PinEntryEditText) ViewFinder.findView(rootView, R.id.txt_otp_entry);
      if (otpEntry == null) {
        break missingId;
      }

      return new PinResetOtpBinding((CoordinatorLayout) rootView, doneButton, headerText, subHeader,
          toolbar, codeNotReceivedText, otpEntry);
    }
    // Resolves the int id to its full resource name, such as "package:id/entry", for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
