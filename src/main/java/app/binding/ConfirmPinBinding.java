/*
 * Collects typed references to the views of a PIN and confirm-PIN screen from a tree that is
 * already inflated. There is no inflate or getRoot method, so callers inflate the layout
 * themselves and pass its root to bind. bind looks up seven children in alphabetical id order and
 * builds the binding only if all are present. Otherwise it throws a NullPointerException naming
 * the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.beldavik.android.R;

public final class ConfirmPinBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final TextView confirmPinHeader;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView pinHeader;

  @NonNull
  public final TextView subText;

  /**
   * Bound to the child with id txt_pin_entry. The constructor parameter keeps that txt prefix,
   * while the field drops it.
   */
  @NonNull
  public final PinEntryEditText pinEntry;

  /**
   * Bound to the child with id txt_pin_entry_confirm, the second PIN entry field.
   */
  @NonNull
  public final PinEntryEditText pinEntryConfirm;

  private ConfirmPinBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatButton button,
      @NonNull TextView confirmPinHeader, @NonNull TextView header, @NonNull TextView pinHeader,
      @NonNull TextView subText, @NonNull PinEntryEditText txtPinEntry,
      @NonNull PinEntryEditText txtPinEntryConfirm) {
    this.rootView = rootView;
    this.button = button;
    this.confirmPinHeader = confirmPinHeader;
    this.header = header;
    this.pinHeader = pinHeader;
    this.subText = subText;
    this.pinEntry = txtPinEntry;
    this.pinEntryConfirm = txtPinEntryConfirm;
  }

  @NonNull
  public static ConfirmPinBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // A break from any check skips the return and leaves id at the failed lookup. For example, a
    // missing pin_header view leaves id equal to R.id.pin_header, and the thrown message names
    // that resource.
    missingId: {
      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.confirm_pin_header;
      TextView confirmPinHeader = ViewBindings.findChildViewById(rootView, id);
      if (confirmPinHeader == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.pin_header;
      TextView pinHeader = ViewBindings.findChildViewById(rootView, id);
      if (pinHeader == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.txt_pin_entry;
      PinEntryEditText txtPinEntry = ViewBindings.findChildViewById(rootView, id);
      if (txtPinEntry == null) {
        break missingId;
      }

      id = R.id.txt_pin_entry_confirm;
      PinEntryEditText txtPinEntryConfirm = ViewBindings.findChildViewById(rootView, id);
      if (txtPinEntryConfirm == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so a root of another type throws ClassCastException.
      return new ConfirmPinBinding((NestedScrollView) rootView, button, confirmPinHeader, header,
          pinHeader, subText, txtPinEntry, txtPinEntryConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
