/*
 * Binds a ConstraintLayout-rooted form containing a continue button, a header, a sub header, and a
 * password TextInputEditText inside its TextInputLayout. bind is the only factory. It looks up
 * five ids in order and passes them to the private constructor. It throws a NullPointerException
 * naming the first id that returns null, so a built instance has every field set.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import views.ViewFinder;

public final class PasswordBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextView subHeader;

  private PasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton continueButton, @NonNull TextView header,
      @NonNull TextInputEditText password, @NonNull TextInputLayout passwordLayout,
      @NonNull TextView subHeader) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.header = header;
    this.password = password;
    this.passwordLayout = passwordLayout;
    this.subHeader = subHeader;
  }

  @NonNull
  public static PasswordBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // A break from this label skips construction and reaches the throw with id set to the view
    // that failed.
    missingId: {
      id = R.id.continue_button;
      MaterialButton continueButton = (MaterialButton) ViewFinder.findChildView(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewFinder.findChildView(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The edit text is found by its own id under rootView, not through passwordLayout, so it
      // must carry the password id itself.
      id = R.id.password;
      TextInputEditText password = (TextInputEditText) ViewFinder.findChildView(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = (TextInputLayout) ViewFinder.findChildView(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.sub_header;
      TextView subHeader = (TextView) ViewFinder.findChildView(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      // rootView must be the ConstraintLayout root of this layout, or this cast throws
      // ClassCastException.
      return new PasswordBinding((ConstraintLayout) rootView, continueButton, header, password,
          passwordLayout, subHeader);
    }
    // The message carries the resource name rather than the raw int; for example, a missing sub
    // header reports a name ending in id/sub_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
