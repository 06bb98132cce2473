/*
 * Builds a view-holder for an edit form from an already-inflated ConstraintLayout root: four
 * TextInputEditText fields, each with its own TextInputLayout, plus an ImageButton, a save button
 * and a TextView. The caller passes the root to bind. bind looks up every child by ID in a fixed
 * order and returns a fully populated instance, or throws naming the first ID it could not find.
 * All fields are final and set once through the private constructor, so bind is the only way to
 * obtain an instance.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R.ViewIds;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentNokEditDetailsBinding {
  /**
   * Set from the rootView passed to bind, cast to ConstraintLayout, so it is the same object the
   * caller supplied.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText firstName;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final ImageButton nokButton;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final TextInputEditText phoneNumber;

  @NonNull
  public final TextInputLayout phoneNumberLayout;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final TextView nokText;

  /**
   * Only bind calls this. Several neighbouring parameters share a type, such as the
   * TextInputEditText and TextInputLayout pairs. If the order here and in the call below fell out
   * of step, it would still compile but would assign views to the wrong fields.
   */
  private FragmentNokEditDetailsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextInputEditText emailEdit, @NonNull TextInputLayout emailLayout,
      @NonNull TextInputEditText firstNameEdit, @NonNull TextInputLayout firstNameLayout,
      @NonNull ImageButton nokButton, @NonNull TextInputEditText lastNameEdit,
      @NonNull TextInputLayout lastNameLayout, @NonNull TextInputEditText phoneNumberEdit,
      @NonNull TextInputLayout phoneNumberLayout, @NonNull AppCompatButton saveButton,
      @NonNull TextView nokText) {
    this.rootLayout = rootLayout;
    this.email = emailEdit;
    this.emailLayout = emailLayout;
    this.firstName = firstNameEdit;
    this.firstNameLayout = firstNameLayout;
    this.nokButton = nokButton;
    this.lastName = lastNameEdit;
    this.lastNameLayout = lastNameLayout;
    this.phoneNumber = phoneNumberEdit;
    this.phoneNumberLayout = phoneNumberLayout;
    this.saveButton = saveButton;
    this.nokText = nokText;
  }

  @NonNull
  public static FragmentNokEditDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the code after the labelled block can report
    // which view was absent.
    int id;
    // Left by break with id set to the first view that is missing.
    missingId: {
      // Lookups run top to bottom. If both email and first_name are absent, the exception names
      // email, because the first failed check breaks out before first_name is tried.
      id = ViewIds.email;
      // If a view exists under this ID but has a different class, the cast throws
      // ClassCastException here instead of the NullPointerException reported below.
      TextInputEditText emailEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = ViewIds.email_input_layout;
      TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = ViewIds.first_name;
      TextInputEditText firstNameEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (firstNameEdit == null) {
        break missingId;
      }

      id = ViewIds.first_name_input_layout;
      TextInputLayout firstNameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = ViewIds.ib_nok;
      ImageButton nokButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (nokButton == null) {
        break missingId;
      }

      id = ViewIds.last_name;
      TextInputEditText lastNameEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (lastNameEdit == null) {
        break missingId;
      }

      id = ViewIds.last_name_input_layout;
      TextInputLayout lastNameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = ViewIds.phone_number;
      TextInputEditText phoneNumberEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEdit == null) {
        break missingId;
      }

      id = ViewIds.phone_number_input_layout;
      TextInputLayout phoneNumberLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = ViewIds.save;
      AppCompatButton saveButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ViewIds.tv_nok;
      TextView nokText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nokText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The root is cast only now, so a
      // missing child is reported before a root of the wrong type would fail this cast with
      // ClassCastException.
      return new FragmentNokEditDetailsBinding((ConstraintLayout) rootView, emailEdit, emailLayout,
          firstNameEdit, firstNameLayout, nokButton, lastNameEdit, lastNameLayout, phoneNumberEdit,
          phoneNumberLayout, saveButton, nokText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
