/*
 * Holds typed references to the seven views of the activity_login_existing_user layout. inflate
 * creates the view tree and passes it to bind. bind finds each view by id in a fixed order, then
 * either returns the filled binding or throws a NullPointerException naming the first view that
 * was missing. Because the constructor is private, a binding can only come from inflate or bind,
 * so every field it holds is non-null even though none is annotated.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import views.ViewFinder;

/**
 * Binding for the quick re-login screen (activity_login_existing_user): the greeting, the password
 * field with its layout, the login button, the switch-account and forgot-password links and the
 * biometric icon.
 */
public final class LoginExistingUserBinding {
  /**
   * The layout root, cast from the inflated view only after every child lookup has succeeded.
   */
  private final ConstraintLayout rootView;

  public final ImageView fingerPrintIcon;

  public final TextView forgotPasswordText;

  public final MaterialButton loginButton;

  public final TextView notYou;

  public final TextInputEditText password;

  public final TextInputLayout passwordInputLayout;

  public final TextView welcomeUserSalutation;

  private LoginExistingUserBinding(ConstraintLayout rootView, ImageView fingerPrintIcon,
      TextView forgotPasswordText, MaterialButton loginButton, TextView notYou,
      TextInputEditText password, TextInputLayout passwordInputLayout,
      TextView welcomeUserSalutation) {
    this.rootView = rootView;
    this.fingerPrintIcon = fingerPrintIcon;
    this.forgotPasswordText = forgotPasswordText;
    this.loginButton = loginButton;
    this.notYou = notYou;
    this.password = password;
    this.passwordInputLayout = passwordInputLayout;
    this.welcomeUserSalutation = welcomeUserSalutation;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LoginExistingUserBinding inflate(LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller is responsible for placing getRoot() into a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  public static LoginExistingUserBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that the layout root, not the parent, is returned. parent must
    // be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_login_existing_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginExistingUserBinding bind(View rootView) {
    // Records the id currently being looked up, so that a break out of the block leaves it naming
    // the missing view.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so only the first missing view is
      // reported. For example, with both login_button and password absent, the message names
      // login_button.
      id = R.id.finger_print_icon;
      ImageView fingerPrintIcon = ViewFinder.find(rootView, id);
      if (fingerPrintIcon == null) {
        break missingId;
      }

      id = R.id.forgot_password_text;
      TextView forgotPasswordText = ViewFinder.find(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      id = R.id.login_button;
      MaterialButton loginButton = ViewFinder.find(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.not_you;
      TextView notYou = ViewFinder.find(rootView, id);
      if (notYou == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewFinder.find(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_input_layout;
      TextInputLayout passwordInputLayout = ViewFinder.find(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.welcome_user_salutation;
      TextView welcomeUserSalutation = ViewFinder.find(rootView, id);
      if (welcomeUserSalutation == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only once all seven views are found. A root of another type
      // then throws a ClassCastException rather than the missing-view error.
      return new LoginExistingUserBinding((ConstraintLayout) rootView, fingerPrintIcon,
          forgotPasswordText, loginButton, notYou, password, passwordInputLayout,
          welcomeUserSalutation);
    }
    // Reached only by a break, when id holds the id of the absent view. getResourceName turns that
    // id into a resource name for the message.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
