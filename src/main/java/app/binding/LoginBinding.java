/*
 * Binds the login activity layout, rooted in a CoordinatorLayout, to its icon, email and password
 * inputs with their enclosing TextInputLayouts, a forgot-password text, a linear layout, a login
 * button and a toolbar. The inflate overloads build the tree from the layout resource and pass its
 * root to bind. bind resolves nine children by id in declaration order and throws on the first one
 * that is absent. Callers read the inputs through the email and password fields, which hold the
 * TextInputEditText views, while emailInputLayout and passwordInputLayout hold the surrounding
 * layouts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import views.ViewFinder;

public final class LoginBinding {
  private final CoordinatorLayout rootView;

  public final ImageView cwIcon;

  public final TextInputEditText email;

  public final TextInputLayout emailInputLayout;

  public final TextView forgotPasswordText;

  public final LinearLayout linearLayout;

  public final TextInputEditText password;

  public final TextInputLayout passwordInputLayout;

  public final AppCompatButton toLoginButton;

  public final MaterialToolbar toolbar;

  /**
   * The constructor parameters emailInput and passwordInput are stored in the fields email and
   * password.
   */
  private LoginBinding(CoordinatorLayout rootView, ImageView cwIcon, TextInputEditText emailInput,
      TextInputLayout emailInputLayout, TextView forgotPasswordText, LinearLayout linearLayout,
      TextInputEditText passwordInput, TextInputLayout passwordInputLayout,
      AppCompatButton toLoginButton, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cwIcon = cwIcon;
    this.email = emailInput;
    this.emailInputLayout = emailInputLayout;
    this.forgotPasswordText = forgotPasswordText;
    this.linearLayout = linearLayout;
    this.password = passwordInput;
    this.passwordInputLayout = passwordInputLayout;
    this.toLoginButton = toLoginButton;
    this.toolbar = toolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the layout root's LayoutParams are not generated
   * from any container.
   */
  public static LoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets attachToRoot false even when attachToParent is true, and the root is added
    // by hand, so the view passed to bind is always the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cw_icon;
      ImageView cwIcon = ViewFinder.find(rootView, R.id.cw_icon);
      if (cwIcon == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText emailInput = ViewFinder.find(rootView, R.id.email);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.emailInputLayout;
      TextInputLayout emailInputLayout = ViewFinder.find(rootView, R.id.emailInputLayout);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.forgot_password_text;
      TextView forgotPasswordText = ViewFinder.find(rootView, R.id.forgot_password_text);
      if (forgotPasswordText == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewFinder.find(rootView, R.id.linearLayout);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText passwordInput = ViewFinder.find(rootView, R.id.password);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.passwordInputLayout;
      TextInputLayout passwordInputLayout = ViewFinder.find(rootView, R.id.passwordInputLayout);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.to_login_button;
      AppCompatButton toLoginButton = ViewFinder.find(rootView, R.id.to_login_button);
      if (toLoginButton == null) {
        break missingId;
      }

      // The toolbar id comes from a different R class than the other ids; both the lookup and the
      // error message use whatever int that field holds.
      id = io.intercom.android.R.id.toolbar;
      MaterialToolbar toolbar = ViewFinder.find(rootView, io.intercom.android.R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new LoginBinding((CoordinatorLayout) rootView, cwIcon, emailInput, emailInputLayout,
          forgotPasswordText, linearLayout, passwordInput, passwordInputLayout, toLoginButton,
          toolbar);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
