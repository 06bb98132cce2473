/*
 * Binds seventeen views of a sign-up form under a NestedScrollView root. By name they include
 * TextInputEditText and TextInputLayout pairs for first name, last name, username, password and
 * phone number, plus an invite-code field, a code layout, continue and got-code buttons, a switch
 * and two texts. bind finds each id in a fixed order, abandons the block on the first null, and
 * throws a NullPointerException naming that id. The constructor then stores each view in a public
 * final field, several under names other than their parameters.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import views.ViewFinder;

public final class SignUpFormBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputLayout codeLayout;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final TextInputEditText firstNameField;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final MaterialButton gotCodeButton;

  @NonNull
  public final SwitchCompat halalSwitch;

  @NonNull
  public final TextInputEditText inviteCodeField;

  @NonNull
  public final TextInputEditText lastNameField;

  @NonNull
  public final TextInputLayout lastNameLayout;

  /**
   * Holds the edit text itself, not its layout. The constructor fills it from the passwordField
   * parameter.
   */
  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText phoneNumber;

  @NonNull
  public final TextInputLayout phoneNumberLayout;

  @NonNull
  public final TextView termsandconditions;

  @NonNull
  public final TextView halalInfo;

  @NonNull
  public final TextInputEditText username;

  @NonNull
  public final TextInputLayout usernameLayout;

  /**
   * Several parameter names differ from their field names: passwordField, phoneNumberField,
   * usernameField, termsAndConditions and termsInfo. Argument order, not names, decides which view
   * lands in which field.
   */
  private SignUpFormBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputLayout codeLayout, @NonNull AppCompatButton continueButton,
      @NonNull TextInputEditText firstNameField, @NonNull TextInputLayout firstNameLayout,
      @NonNull MaterialButton gotCodeButton, @NonNull SwitchCompat halalSwitch,
      @NonNull TextInputEditText inviteCodeField, @NonNull TextInputEditText lastNameField,
      @NonNull TextInputLayout lastNameLayout, @NonNull TextInputEditText passwordField,
      @NonNull TextInputLayout passwordLayout, @NonNull TextInputEditText phoneNumberField,
      @NonNull TextInputLayout phoneNumberLayout, @NonNull TextView termsAndConditions,
      @NonNull TextView termsInfo, @NonNull TextInputEditText usernameField,
      @NonNull TextInputLayout usernameLayout) {
    this.rootView = rootView;
    this.codeLayout = codeLayout;
    this.continueButton = continueButton;
    this.firstNameField = firstNameField;
    this.firstNameLayout = firstNameLayout;
    this.gotCodeButton = gotCodeButton;
    this.halalSwitch = halalSwitch;
    this.inviteCodeField = inviteCodeField;
    this.lastNameField = lastNameField;
    this.lastNameLayout = lastNameLayout;
    this.password = passwordField;
    this.passwordLayout = passwordLayout;
    this.phoneNumber = phoneNumberField;
    this.phoneNumberLayout = phoneNumberLayout;
    // Filled from the view found under R.id.termsandconditions. halalInfo on the next line is a
    // separate TextView.
    this.termsandconditions = termsAndConditions;
    this.halalInfo = termsInfo;
    this.username = usernameField;
    this.usernameLayout = usernameLayout;
  }

  @NonNull
  public static SignUpFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first. If the view is null, break missingId skips every later lookup
      // and the constructor call and lands on the throw with id unchanged.
      id = R.id.code_layout;
      TextInputLayout codeLayout = (TextInputLayout) ViewFinder.find(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.continue_button;
      AppCompatButton continueButton = (AppCompatButton) ViewFinder.find(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // The edit text's id is firstName while its layout's is first_name_input_layout. The two
      // follow different naming styles, so each must match the layout exactly.
      id = R.id.firstName;
      TextInputEditText firstNameField = (TextInputEditText) ViewFinder.find(rootView, id);
      if (firstNameField == null) {
        break missingId;
      }

      id = R.id.first_name_input_layout;
      TextInputLayout firstNameLayout = (TextInputLayout) ViewFinder.find(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.got_code_button;
      MaterialButton gotCodeButton = (MaterialButton) ViewFinder.find(rootView, id);
      if (gotCodeButton == null) {
        break missingId;
      }

      id = R.id.halal_switch;
      // Cast to SwitchCompat. A platform Switch is not a subclass of it, so a Switch with this id
      // would fail the cast.
      SwitchCompat halalSwitch = (SwitchCompat) ViewFinder.find(rootView, id);
      if (halalSwitch == null) {
        break missingId;
      }

      id = R.id.invite_code;
      // The invite-code field is looked up independently of code_layout; both must be present for
      // bind to succeed.
      TextInputEditText inviteCodeField = (TextInputEditText) ViewFinder.find(rootView, id);
      if (inviteCodeField == null) {
        break missingId;
      }

      id = R.id.lastName;
      TextInputEditText lastNameField = (TextInputEditText) ViewFinder.find(rootView, id);
      if (lastNameField == null) {
        break missingId;
      }

      id = R.id.last_name_input_layout;
      TextInputLayout lastNameLayout = (TextInputLayout) ViewFinder.find(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText passwordField = (TextInputEditText) ViewFinder.find(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.password_input_layout;
      TextInputLayout passwordLayout = (TextInputLayout) ViewFinder.find(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextInputEditText phoneNumberField = (TextInputEditText) ViewFinder.find(rootView, id);
      if (phoneNumberField == null) {
        break missingId;
      }

      id = R.id.phone_number_input_layout;
      TextInputLayout phoneNumberLayout = (TextInputLayout) ViewFinder.find(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.termsandconditions;
      TextView termsAndConditions = (TextView) ViewFinder.find(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      // The field is halalInfo but the id is tv_halal_info. The lookup goes by id only.
      id = R.id.tv_halal_info;
      TextView termsInfo = (TextView) ViewFinder.find(rootView, id);
      if (termsInfo == null) {
        break missingId;
      }

      id = R.id.username;
      TextInputEditText usernameField = (TextInputEditText) ViewFinder.find(rootView, id);
      if (usernameField == null) {
        break missingId;
      }

      id = R.id.username_input_layout;
      TextInputLayout usernameLayout = (TextInputLayout) ViewFinder.find(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      // Seventeen views follow the root in constructor order. Many share the TextInputEditText or
      // TextInputLayout type, so swapped arguments would still compile and bind the wrong fields.
      return new SignUpFormBinding((NestedScrollView) rootView, codeLayout, continueButton,
          firstNameField, firstNameLayout, gotCodeButton, halalSwitch, inviteCodeField,
          lastNameField, lastNameLayout, passwordField, passwordLayout, phoneNumberField,
          phoneNumberLayout, termsAndConditions, termsInfo, usernameField, usernameLayout);
    }
    // For example, if password_input_layout is missing, the ten lookups before it succeed, id
    // stays R.id.password_input_layout, and the message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
