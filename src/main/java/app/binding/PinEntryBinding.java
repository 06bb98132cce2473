/*
 * Binds the PIN entry layout's button and three text views from an already inflated root. bind
 * looks them up in order and throws a NullPointerException that names the first id whose lookup
 * returns null. When all are found, the root is cast to FrameLayout and kept in a private field
 * alongside them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.beldavik.android.R;

import views.ViewFinder;

/**
 * Instances come only from bind; every public view field is final and non-null.
 */
public final class PinEntryBinding {
  private final FrameLayout rootView;

  public final AppCompatButton continueButton;

  public final TextView header;

  public final TextView subText;

  public final TextView txtPinEntry;

  private PinEntryBinding(FrameLayout rootView, AppCompatButton continueButton, TextView header,
      TextView subText, TextView txtPinEntry) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.header = header;
    this.subText = subText;
    this.txtPinEntry = txtPinEntry;
  }

  /**
   * rootView must be a FrameLayout holding all four ids; lookups stop at the first one missing.
   */
  public static PinEntryBinding bind(View rootView) {
    // Each id is stored before its lookup so the first missing view can be named in the error.
    int id;
    // A break jumps past the return to the throw, with id still holding the id that was not found.
    missingId: {
      id = R.id.continue_button;
      AppCompatButton continueButton = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.txt_pin_entry;
      TextView txtPinEntry = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (txtPinEntry == null) {
        break missingId;
      }

      // Reached only when all four views exist; a root of another type makes this cast throw
      // ClassCastException.
      return new PinEntryBinding((FrameLayout) rootView, continueButton, header, subText,
          txtPinEntry);
    }
    // getResourceName gives the readable id name used in the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
