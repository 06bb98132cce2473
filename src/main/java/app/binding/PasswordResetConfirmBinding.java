/*
 * Binds the password reset confirmation layout to typed fields for its toolbar and its login
 * button. Both inflate overloads end in bind. bind looks up the two ids in order and either
 * returns a binding rooted at a CoordinatorLayout or throws naming the first id that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import views.ViewFinder;

import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Instances only hold references. The views themselves stay part of the inflated hierarchy and can
 * still be changed through these fields.
 */
public final class PasswordResetConfirmBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialToolbar appToolbar;

  @NonNull
  public final AppCompatButton loginButton;

  private PasswordResetConfirmBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialToolbar appToolbar, @NonNull AppCompatButton loginButton) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.loginButton = loginButton;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a parent and is left unattached.
   */
  @NonNull
  public static PasswordResetConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordResetConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_password_reset_confirm, parent, false);
    // parent may be null only while attachToParent is false, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordResetConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If both views are missing, only appToolbar is reported, since it is checked first.
      id = R.id.appToolbar;
      MaterialToolbar appToolbar = ViewFinder.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }

      id = R.id.login_button;
      AppCompatButton loginButton = ViewFinder.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // A root of any type other than CoordinatorLayout makes this cast throw ClassCastException.
      return new PasswordResetConfirmBinding((CoordinatorLayout) rootView, appToolbar, loginButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
