package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import views.ViewFinder;

/**
 * A view binding for the [app:layout/activity_change_password].
 * This class holds references to the views of the layout for easy access.
 */
public final class ChangePasswordBinding {
  /**
   * The root view of the activity.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The button to complete the password change operation.
   */
  @NonNull
  public final AppCompatButton doneButton;

  /**
   * The input field for entering the new password.
   */
  @NonNull
  public final TextInputEditText newPasswordInput;

  /**
   * The layout containing the new password input field.
   */
  @NonNull
  public final TextInputLayout newPasswordLayout;

  /**
   * The input field for entering the old/current password.
   */
  @NonNull
  public final TextInputEditText oldPasswordInput;

  /**
   * The layout containing the old password input field.
   */
  @NonNull
  public final TextInputLayout oldPasswordLayout;

  /**
   * The toolbar of the activity.
   */
  @NonNull
  public final MaterialToolbar registrationToolbar;

  /**
   * Constructor for the ChangePasswordBinding class.
   * This is usually called internally when creating the binding from a view hierarchy.
   *
   * @param rootView The root view of the layout.
   * @param doneButton The button to complete the password change operation.
   * @param newPasswordInput The input field for entering the new password.
   * @param newPasswordLayout The layout containing the new password input field.
   * @param oldPasswordInput The input field for entering the old/current password.
   * @param oldPasswordLayout The layout containing the old password input field.
   * @param registrationToolbar The toolbar of the activity.
   */
  private ChangePasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton doneButton, @NonNull TextInputEditText newPasswordInput,
      @NonNull TextInputLayout newPasswordLayout, @NonNull TextInputEditText oldPasswordInput,
      @NonNull TextInputLayout oldPasswordLayout, @NonNull MaterialToolbar registrationToolbar) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.newPasswordInput = newPasswordInput;
    this.newPasswordLayout = newPasswordLayout;
    this.oldPasswordInput = oldPasswordInput;
    this.oldPasswordLayout = oldPasswordLayout;
    this.registrationToolbar = registrationToolbar;
  }

  /**
   * Returns the root view of the layout.
   *
   * @return The root view.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Static method to create a new instance of the ChangePasswordBinding from an existing view.
   *
   * @param rootView The root view of the layout.
   * @return The created ChangePasswordBinding instance.
   */
  @NonNull
  public static ChangePasswordBinding bind(@NonNull View rootView) {
    // This will hold the resource name of the missing view if there is one.
    String missingId;
    // Set before every lookup so that, after a break, it still holds the ID that failed. The
    // message below depends on this ordering.
    int id;
    // The label is used to jump out of the block as soon as a view is missing.
    missingId:
    {
      // Find each view by its ID.
      id = R.id.done_button;
      // The first absent view ends the search, so only that one is named even when several are
      // missing.
      AppCompatButton doneButton = ViewFinder.findChildViewById(rootView, id);
      // If the view is not found, leave the block.
      if (doneButton == null) {
        break missingId;
      }

      // The field names differ from the IDs here. new_password feeds newPasswordInput and
      // old_password feeds oldPasswordInput, so search by ID when matching against the layout
      // file.
      id = R.id.new_password;
      TextInputEditText newPasswordInput = ViewFinder.findChildViewById(rootView, id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.id.new_password_layout;
      TextInputLayout newPasswordLayout = ViewFinder.findChildViewById(rootView, id);
      if (newPasswordLayout == null) {
        break missingId;
      }

      id = R.id.old_password;
      TextInputEditText oldPasswordInput = ViewFinder.findChildViewById(rootView, id);
      if (oldPasswordInput == null) {
        break missingId;
      }

      id = R.id.old_password_layout;
      TextInputLayout oldPasswordLayout = ViewFinder.findChildViewById(rootView, id);
      if (oldPasswordLayout == null) {
        break missingId;
      }

      id = R.id.registration_toolbar;
      MaterialToolbar registrationToolbar = ViewFinder.findChildViewById(rootView, id);
      if (registrationToolbar == null) {
        break missingId;
      }

      // If all views are found, create a new ChangePasswordBinding instance.
      return new ChangePasswordBinding((CoordinatorLayout) rootView, doneButton, newPasswordInput,
          newPasswordLayout, oldPasswordInput, oldPasswordLayout, registrationToolbar);
    }
    // A view is missing: throw an exception with the name of the missing view.
    missingId = rootView.getResources().getResourceName(id);
    // On the success path above, the root is cast to CoordinatorLayout only after every lookup
    // passes. A root of another type therefore throws ClassCastException there, not this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Static method to inflate the layout and create a new ChangePasswordBinding instance.
   *
   * @param inflater The layout inflater.
   * @return The created ChangePasswordBinding instance.
   */
  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout params from the root's layout_
    // attributes, so they are dropped. Whoever adds this root later must supply its own.
    return inflate(inflater, null, false);
  }

  /**
   * Static method to inflate the layout and create a new ChangePasswordBinding instance.
   *
   * @param inflater The layout inflater.
   * @param parent The parent view to attach the inflated layout.
   * @param attachToParent Whether the inflated layout should be attached to the parent.
   * @return The created ChangePasswordBinding instance.
   */
  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate the layout.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    // If attachToParent is true, attach the inflated layout to the parent.
    if (attachToParent) {
      // The layout is inflated with attachToRoot false and attached here instead, so inflate
      // returns the new root rather than the parent. The parent is still passed so the root gets
      // layout params from it.
      parent.addView(root);
    }
    // bind() runs after attaching, so if it throws, the root is already inside the parent.
    return bind(root);
  }
}
