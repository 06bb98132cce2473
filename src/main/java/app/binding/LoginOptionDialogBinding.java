/*
 * Binds a dialog layout rooted in a CoordinatorLayout: two ConstraintLayout containers, paired
 * arrow, name and separator views with suffixes 0 and 1, a header, sub-text and a grey bar.
 * inflate produces the view tree and passes it to bind. bind finds the eleven children by id in a
 * fixed order and throws on the first one that is absent. getRoot returns the cast root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;

import views.ViewFinder;

public final class LoginOptionDialogBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView arrow0;

  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final View greyBar;

  @NonNull
  public final TextView header;

  @NonNull
  public final ConstraintLayout loginPd;

  @NonNull
  public final ConstraintLayout loginSq;

  @NonNull
  public final TextView name0;

  @NonNull
  public final TextView name1;

  @NonNull
  public final View separator0;

  @NonNull
  public final View separator1;

  @NonNull
  public final TextView subText;

  private LoginOptionDialogBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView arrow0,
      @NonNull ImageView arrow1, @NonNull View greyBar, @NonNull TextView header,
      @NonNull ConstraintLayout loginPd, @NonNull ConstraintLayout loginSq, @NonNull TextView name0,
      @NonNull TextView name1, @NonNull View separator0, @NonNull View separator1,
      @NonNull TextView subText) {
    this.rootView = rootView;
    this.arrow0 = arrow0;
    this.arrow1 = arrow1;
    this.greyBar = greyBar;
    this.header = header;
    this.loginPd = loginPd;
    this.loginSq = loginSq;
    this.name0 = name0;
    this.name1 = name1;
    this.separator0 = separator0;
    this.separator1 = separator1;
    this.subText = subText;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginOptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the returned View is its own root. When attachToParent
    // is true, it is added afterwards with addView, so bind works on the same root either way.
    View root = inflater.inflate(R.layout.fragment_login_option_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginOptionDialogBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. break missingId leaves the block with it unchanged, so the
    // exception after the block reports exactly that view.
    int id;
    missingId: {
      id = R.id.arrow0;
      ImageView arrow0 = (ImageView) ViewFinder.find(rootView, id);
      if (arrow0 == null) {
        break missingId;
      }

      id = R.id.arrow1;
      ImageView arrow1 = (ImageView) ViewFinder.find(rootView, id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.grey_bar;
      // Views that need no specific API, such as the grey bar and the separators, are kept as View
      // with no cast.
      View greyBar = ViewFinder.find(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewFinder.find(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.login_pd;
      // Both login containers are cast to ConstraintLayout, so a different layout type under
      // either id fails the cast rather than the null check.
      ConstraintLayout loginPd = (ConstraintLayout) ViewFinder.find(rootView, id);
      if (loginPd == null) {
        break missingId;
      }

      id = R.id.login_sq;
      ConstraintLayout loginSq = (ConstraintLayout) ViewFinder.find(rootView, id);
      if (loginSq == null) {
        break missingId;
      }

      id = R.id.name_0;
      TextView name0 = (TextView) ViewFinder.find(rootView, id);
      if (name0 == null) {
        break missingId;
      }

      id = R.id.name_1;
      TextView name1 = (TextView) ViewFinder.find(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.separator0;
      View separator0 = ViewFinder.find(rootView, id);
      if (separator0 == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = ViewFinder.find(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = (TextView) ViewFinder.find(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // The CoordinatorLayout cast is applied only here. A root of the wrong type therefore shows
      // up as ClassCastException after the lookups, not as the missing-view error.
      return new LoginOptionDialogBinding((CoordinatorLayout) rootView, arrow0, arrow1, greyBar,
          header, loginPd, loginSq, name0, name1, separator0, separator1, subText);
    }
    // For example, if only name_1 is absent, arrow0 through name0 are found and the break leaves
    // id at R.id.name_1. The message becomes the prefix followed by that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
