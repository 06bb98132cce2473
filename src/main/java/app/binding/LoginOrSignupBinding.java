/*
 * Binds activity_login_or_signup, rooted at a ConstraintLayout, to an icon, two buttons and three
 * text views. There are two inflate overloads: the one-argument form forwards a null parent with
 * no attaching, and the three-argument form inflates and attaches on request. Both end in bind,
 * which finds the six children in a fixed order. bind then builds the binding or throws
 * NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;

public final class LoginOrSignupBinding {
  /**
   * The root stored by bind after its cast to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ImageView cwIcon;

  public final TextView header;

  public final TextView subText;

  public final AppCompatButton toLoginButton;

  public final AppCompatButton toSignupButton;

  public final TextView tvSec;

  private LoginOrSignupBinding(ConstraintLayout rootView, ImageView cwIcon, TextView header,
      TextView subText, AppCompatButton toLoginButton, AppCompatButton toSignupButton,
      TextView tvSec) {
    this.rootView = rootView;
    this.cwIcon = cwIcon;
    this.header = header;
    this.subText = subText;
    this.toLoginButton = toLoginButton;
    this.toSignupButton = toSignupButton;
    this.tvSec = tvSec;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Because attachToParent is false, parent.addView is never reached and the null parent is not
   * dereferenced. The inflater then has no parent from which to build layout parameters for the
   * root.
   */
  public static LoginOrSignupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then adds the root to parent by hand when attachToParent is true; parent
   * must be non-null in that case.
   */
  public static LoginOrSignupBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_or_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so the first missing id in that order is the one reported.
   */
  public static LoginOrSignupBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.cw_icon;
      ImageView cwIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cwIcon == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The id is written subText in camel case. The lookup needs the layout id to match this
      // field name exactly.
      id = R.id.subText;
      TextView subText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.to_login_button;
      AppCompatButton toLoginButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toLoginButton == null) {
        break missingId;
      }

      id = R.id.to_signup_button;
      AppCompatButton toSignupButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toSignupButton == null) {
        break missingId;
      }

      id = R.id.tv_sec;
      TextView tvSec = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSec == null) {
        break missingId;
      }

      // Only the root cast to ConstraintLayout can fail at this point.
      return new LoginOrSignupBinding((ConstraintLayout) rootView, cwIcon, header, subText,
          toLoginButton, toSignupButton, tvSec);
    }
    // Example: if everything but tv_sec is present, five lookups pass and the message names the
    // tv_sec resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
