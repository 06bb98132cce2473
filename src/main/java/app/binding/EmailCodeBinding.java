/*
 * Holds typed references to the views of the email code entry layout. Only bind is provided here,
 * so the caller inflates or supplies the root itself. bind fetches nine required children by id in
 * a fixed order and builds the holder from them. It throws a NullPointerException naming the first
 * one it cannot find. The root must be a ConstraintLayout, which getRoot returns.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import views.ViewFinder;

public final class EmailCodeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkEmailText;

  /**
   * Filled from the constructor's codeInput argument, which is the view with id code.
   */
  @NonNull
  public final TextInputEditText code;

  @NonNull
  public final TextInputLayout codeInputLayout;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final ImageView cwIcon;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView welcomeUserSalutation;

  @NonNull
  public final TextView wrongEmailText;

  /**
   * Private, so bind is the only way to create an instance, and every field is non-null once it is
   * built.
   */
  private EmailCodeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView checkEmailText,
      @NonNull TextInputEditText codeInput, @NonNull TextInputLayout codeInputLayout,
      @NonNull AppCompatButton continueButton, @NonNull ImageView cwIcon,
      @NonNull TextView emailText, @NonNull LinearLayout linearLayout,
      @NonNull TextView welcomeUserSalutation, @NonNull TextView wrongEmailText) {
    this.rootView = rootView;
    this.checkEmailText = checkEmailText;
    this.code = codeInput;
    this.codeInputLayout = codeInputLayout;
    this.continueButton = continueButton;
    this.cwIcon = cwIcon;
    this.emailText = emailText;
    this.linearLayout = linearLayout;
    this.welcomeUserSalutation = welcomeUserSalutation;
    this.wrongEmailText = wrongEmailText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailCodeBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // A null from any lookup breaks here. The code after the block runs only in that case, because
    // a full set of successful lookups returns from inside the block.
    missingId: {
      // Setting id before each lookup keeps it pointing at the view being fetched. If checkEmail
      // is found but code is not, id holds R.id.code when the break happens, and the message names
      // code.
      id = R.id.checkEmail;
      TextView checkEmailText = ViewFinder.findChildView(rootView, R.id.checkEmail);
      if (checkEmailText == null) {
        break missingId;
      }

      id = R.id.code;
      TextInputEditText codeInput = ViewFinder.findChildView(rootView, R.id.code);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.codeInputLayout;
      TextInputLayout codeInputLayout = ViewFinder.findChildView(rootView, R.id.codeInputLayout);
      if (codeInputLayout == null) {
        break missingId;
      }

      id = R.id.continue_button;
      AppCompatButton continueButton = ViewFinder.findChildView(rootView, R.id.continue_button);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.cw_icon;
      ImageView cwIcon = ViewFinder.findChildView(rootView, R.id.cw_icon);
      if (cwIcon == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = ViewFinder.findChildView(rootView, R.id.email_text);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewFinder.findChildView(rootView, R.id.linearLayout);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.welcome_user_salutation;
      TextView welcomeUserSalutation = ViewFinder.findChildView(rootView, R.id.welcome_user_salutation);
      if (welcomeUserSalutation == null) {
        break missingId;
      }

      id = R.id.wrong_email;
      TextView wrongEmailText = ViewFinder.findChildView(rootView, R.id.wrong_email);
      if (wrongEmailText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // all nine children were found.
      return new EmailCodeBinding((ConstraintLayout) rootView, checkEmailText, codeInput,
          codeInputLayout, continueButton, cwIcon, emailText, linearLayout, welcomeUserSalutation,
          wrongEmailText);
    }
    // getResourceName gives the package:type/entry form, so the message ends in id/wrong_email
    // when that last lookup is the one that fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
