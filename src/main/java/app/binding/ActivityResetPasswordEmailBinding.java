/*
 * Binds a layout with a CoordinatorLayout root to six typed children: a toolbar, a button, a text
 * input with its enclosing input layout, and two TextViews. Either inflate overload ends in bind,
 * which searches the root for each child in a fixed order. It returns a binding with every field
 * set, or throws on the first child it cannot find. Callers reach the views through the public
 * final fields and the root through getRoot.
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

import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityResetPasswordEmailBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Filled from the id appToolbar, so the field name and the layout id differ.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatButton buttonContinue;

  @NonNull
  public final TextInputEditText resetEmailAddress;

  @NonNull
  public final TextInputLayout resetEmailAddressLayout;

  @NonNull
  public final TextView signupAccountText;

  @NonNull
  public final TextView welcomeUserTxtId;

  /**
   * Private: only bind calls it, after checking each view for null, so all six public fields are
   * non-null from construction on.
   */
  private ActivityResetPasswordEmailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialToolbar appToolbar, @NonNull AppCompatButton buttonContinue,
      @NonNull TextInputEditText resetEmailAddress,
      @NonNull TextInputLayout resetEmailAddressLayout, @NonNull TextView signupAccountText,
      @NonNull TextView welcomeUserTxtId) {
    this.rootView = rootView;
    this.toolbar = appToolbar;
    this.buttonContinue = buttonContinue;
    this.resetEmailAddress = resetEmailAddress;
    this.resetEmailAddressLayout = resetEmailAddressLayout;
    this.signupAccountText = signupAccountText;
    this.welcomeUserTxtId = welcomeUserTxtId;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params while bind still receives the
    // inflated root rather than parent; passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_reset_password_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordEmailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Every break leaves id holding the id that was just not found: if button_continue is absent,
    // lookups stop there and the message ends in "id/button_continue", even when later views are
    // missing as well.
    missingId: {
      id = R.id.appToolbar;
      MaterialToolbar appToolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }

      id = R.id.button_continue;
      AppCompatButton buttonContinue = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.reset_email_address;
      TextInputEditText resetEmailAddress = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (resetEmailAddress == null) {
        break missingId;
      }

      id = R.id.reset_email_address_layout;
      TextInputLayout resetEmailAddressLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (resetEmailAddressLayout == null) {
        break missingId;
      }

      id = R.id.signup_account_text;
      TextView signupAccountText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (signupAccountText == null) {
        break missingId;
      }

      id = R.id.welcome_user_txt_id;
      TextView welcomeUserTxtId = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (welcomeUserTxtId == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a CoordinatorLayout, just as each
      // child cast above fails on a view of another class.
      return new ActivityResetPasswordEmailBinding((CoordinatorLayout) rootView, appToolbar,
          buttonContinue, resetEmailAddress, resetEmailAddressLayout, signupAccountText,
          welcomeUserTxtId);
    }
    // getResourceName gives the id's "package:type/entry" name, so the message shows the layout id
    // rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
