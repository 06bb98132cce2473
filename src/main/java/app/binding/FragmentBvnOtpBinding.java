/*
 * Holds typed references to six required views under a NestedScrollView root; five are text views
 * and one is a PinEntryEditText. An instance can only be built through bind, which takes a view
 * tree inflated elsewhere. bind checks every child in turn and either returns a complete binding
 * or throws.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.beldavik.android.R;

import views.ViewFinder;

public final class FragmentBvnOtpBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView noCode1;

  @NonNull
  public final TextView resendCode;

  @NonNull
  public final TextView subText;

  @NonNull
  public final PinEntryEditText txtPinEntry;

  @NonNull
  public final TextView verifyAnotherWay;

  private FragmentBvnOtpBinding(@NonNull NestedScrollView rootView, @NonNull TextView headerText,
      @NonNull TextView noCode1, @NonNull TextView resendCode, @NonNull TextView subText,
      @NonNull PinEntryEditText txtPinEntry, @NonNull TextView verifyAnotherWay) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.noCode1 = noCode1;
    this.resendCode = resendCode;
    this.subText = subText;
    this.txtPinEntry = txtPinEntry;
    this.verifyAnotherWay = verifyAnotherWay;
  }

  /**
   * Expects the root of the already inflated layout. That root must be a NestedScrollView, because
   * it is cast to that type after all lookups succeed.
   */
  @NonNull
  public static FragmentBvnOtpBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.header_text;
      TextView headerText = ViewFinder.findViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.no_code_1;
      TextView noCode1 = ViewFinder.findViewById(rootView, id);
      if (noCode1 == null) {
        break missingId;
      }

      id = R.id.resend_code;
      TextView resendCode = ViewFinder.findViewById(rootView, id);
      if (resendCode == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewFinder.findViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.txt_pin_entry;
      PinEntryEditText txtPinEntry = ViewFinder.findViewById(rootView, id);
      if (txtPinEntry == null) {
        break missingId;
      }

      id = R.id.verify_another_way;
      TextView verifyAnotherWay = ViewFinder.findViewById(rootView, id);
      if (verifyAnotherWay == null) {
        break missingId;
      }

      // The cast runs last, so a root of the wrong type surfaces as ClassCastException only when
      // all six children are present.
      return new FragmentBvnOtpBinding((NestedScrollView) rootView, headerText, noCode1, resendCode,
          subText, txtPinEntry, verifyAnotherWay);
    }
    // Reached only through a break, with id naming the view that failed. For example, a layout
    // that has the four views before txt_pin_entry but lacks txt_pin_entry fails here with that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
