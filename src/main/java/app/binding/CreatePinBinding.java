/*
 * Binds the activity_create_pin layout, rooted in a NestedScrollView, to nine typed child views: a
 * button, headers and sub text, a horizontal progress bar, an image, and two PinEntryEditText
 * fields. The inflate overloads inflate the layout and pass its root to bind. bind resolves every
 * child by id and throws if any is absent, so a returned binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.beldavik.android.R;

import views.ViewFinder;

public final class CreatePinBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final TextView confirmPinHeader;

  @NonNull
  public final TextView header;

  @NonNull
  public final ProgressBar horizontalPb;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView pinHeader;

  @NonNull
  public final TextView subText;

  @NonNull
  public final PinEntryEditText pinEntry;

  @NonNull
  public final PinEntryEditText pinEntryConfirm;

  /**
   * Some parameter names differ from the fields: horizontalProgress, txtPinEntry and
   * txtPinEntryConfirm are stored as horizontalPb, pinEntry and pinEntryConfirm.
   */
  private CreatePinBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatButton button,
      @NonNull TextView confirmPinHeader, @NonNull TextView header,
      @NonNull ProgressBar horizontalProgress, @NonNull ImageView imageView,
      @NonNull TextView pinHeader, @NonNull TextView subText, @NonNull PinEntryEditText txtPinEntry,
      @NonNull PinEntryEditText txtPinEntryConfirm) {
    this.rootView = rootView;
    this.button = button;
    this.confirmPinHeader = confirmPinHeader;
    this.header = header;
    this.horizontalPb = horizontalProgress;
    this.imageView = imageView;
    this.pinHeader = pinHeader;
    this.subText = subText;
    this.pinEntry = txtPinEntry;
    this.pinEntryConfirm = txtPinEntryConfirm;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatePinBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout_ attributes on the root element are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand afterwards so that bind always receives the layout root;
    // with true the inflater would return the parent instead. A null parent with attachToParent
    // true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_create_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatePinBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Nine lookups run in declaration order. When the block is left by break, id holds the id of
    // the lookup that just failed.
    missingId: {
      id = R.id.button;
      AppCompatButton button = (AppCompatButton) ViewFinder.find(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.confirm_pin_header;
      TextView confirmPinHeader = (TextView) ViewFinder.find(rootView, id);
      if (confirmPinHeader == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewFinder.find(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.horizontal_pb;
      ProgressBar horizontalProgress = (ProgressBar) ViewFinder.find(rootView, id);
      if (horizontalProgress == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewFinder.find(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.pin_header;
      TextView pinHeader = (TextView) ViewFinder.find(rootView, id);
      if (pinHeader == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = (TextView) ViewFinder.find(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.txt_pin_entry;
      // A view with this id that is not a PinEntryEditText throws ClassCastException, not the
      // missing-view error.
      PinEntryEditText txtPinEntry = (PinEntryEditText) ViewFinder.find(rootView, id);
      if (txtPinEntry == null) {
        break missingId;
      }

      id = R.id.txt_pin_entry_confirm;
      PinEntryEditText txtPinEntryConfirm = (PinEntryEditText) ViewFinder.find(rootView, id);
      if (txtPinEntryConfirm == null) {
        break missingId;
      }

      // Reached only when all nine finds are non-null. The root cast assumes the layout root is a
      // NestedScrollView.
      return new CreatePinBinding((NestedScrollView) rootView, button, confirmPinHeader, header,
          horizontalProgress, imageView, pinHeader, subText, txtPinEntry, txtPinEntryConfirm);
    }
    // For example, if button, confirm_pin_header and header exist but horizontal_pb does not, id
    // equals R.id.horizontal_pb here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
