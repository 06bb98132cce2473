/*
 * Holds typed references to the sixteen named child views of an account settings screen whose root
 * is a CoordinatorLayout. The static bind method looks up each child by resource ID under the
 * given root and stops at the first one that is absent. It then either builds the binding through
 * the private constructor or throws a NullPointerException that names the absent ID. Callers
 * therefore get either a binding whose public fields are all non-null or an exception, never a
 * partly filled object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AccountSettingsBinding {
  /**
   * This is the root passed to bind, cast to CoordinatorLayout. Any other root type fails that
   * cast with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView accountHeader;

  @NonNull
  public final ImageView accountImg;

  @NonNull
  public final MaterialButton addAccountBvn;

  @NonNull
  public final MaterialButton addNok;

  @NonNull
  public final View divider0;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final CircularProgressIndicator progressRing;

  @NonNull
  public final TextView securityHeader;

  @NonNull
  public final ImageView securityImg;

  @NonNull
  public final MaterialButton setProfilePicture;

  @NonNull
  public final MaterialButton setUsername;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvPercentage;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null; the constructor just stores them.
   */
  private AccountSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView accountHeader, @NonNull ImageView accountImg,
      @NonNull MaterialButton addAccountBvn, @NonNull MaterialButton addNok,
      @NonNull View divider0, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull CircleImageView profileImage,
      @NonNull CircularProgressIndicator progressRing, @NonNull TextView securityHeader,
      @NonNull ImageView securityImg, @NonNull MaterialButton setProfilePicture,
      @NonNull MaterialButton setUsername, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvPercentage) {
    this.rootView = rootView;
    this.accountHeader = accountHeader;
    this.accountImg = accountImg;
    this.addAccountBvn = addAccountBvn;
    this.addNok = addNok;
    this.divider0 = divider0;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.profileImage = profileImage;
    this.progressRing = progressRing;
    this.securityHeader = securityHeader;
    this.securityImg = securityImg;
    this.setProfilePicture = setProfilePicture;
    this.setUsername = setUsername;
    this.toolbar = toolbar;
    this.tvPercentage = tvPercentage;
  }

  /**
   * The lookups run in a fixed order inside a labeled block. Each step sets id before searching,
   * so when a lookup returns null the break leaves id holding exactly the ID that failed. If all
   * sixteen lookups succeed, the return inside the block is reached and the code after the block
   * never runs.
   */
  @NonNull
  public static AccountSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // For example, if account_header and account_img are found but add_account_bvn is not, id
      // equals R.id.add_account_bvn at the break. The exception names that view, and the later
      // views are never searched.
      id = R.id.account_header;
      TextView accountHeader = ViewBindings.findChildViewById(rootView, R.id.account_header);
      if (accountHeader == null) {
        break missingId;
      }

      id = R.id.account_img;
      ImageView accountImg = ViewBindings.findChildViewById(rootView, R.id.account_img);
      if (accountImg == null) {
        break missingId;
      }

      id = R.id.add_account_bvn;
      MaterialButton addAccountBvn = ViewBindings.findChildViewById(rootView, R.id.add_account_bvn);
      if (addAccountBvn == null) {
        break missingId;
      }

      id = R.id.add_nok;
      MaterialButton addNok = ViewBindings.findChildViewById(rootView, R.id.add_nok);
      if (addNok == null) {
        break missingId;
      }

      id = R.id.divider0;
      View divider0 = ViewBindings.findChildViewById(rootView, R.id.divider0);
      if (divider0 == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, R.id.divider1);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, R.id.divider2);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, R.id.divider3);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, R.id.profile_image);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.progress_ring;
      CircularProgressIndicator progressRing = ViewBindings.findChildViewById(rootView, R.id.progress_ring);
      if (progressRing == null) {
        break missingId;
      }

      id = R.id.security_header;
      TextView securityHeader = ViewBindings.findChildViewById(rootView, R.id.security_header);
      if (securityHeader == null) {
        break missingId;
      }

      id = R.id.security_img;
      ImageView securityImg = ViewBindings.findChildViewById(rootView, R.id.security_img);
      if (securityImg == null) {
        break missingId;
      }

      id = R.id.set_profile_picture;
      MaterialButton setProfilePicture = ViewBindings.findChildViewById(rootView, R.id.set_profile_picture);
      if (setProfilePicture == null) {
        break missingId;
      }

      id = R.id.set_username;
      MaterialButton setUsername = ViewBindings.findChildViewById(rootView, R.id.set_username);
      if (setUsername == null) {
        break missingId;
      }

      // This ID comes from the io.intercom.android R class rather than the app's R used by the
      // other lookups, so the layout's toolbar must carry the ID that class defines.
      id = io.intercom.android.R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, io.intercom.android.R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_percentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, R.id.tv_percentage);
      if (tvPercentage == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A root that is not a CoordinatorLayout
      // therefore fails here with a ClassCastException rather than with the missing-view
      // exception.
      return new AccountSettingsBinding((CoordinatorLayout) rootView, accountHeader, accountImg,
          addAccountBvn, addNok, divider0, divider1, divider2, divider3, profileImage, progressRing,
          securityHeader, securityImg, setProfilePicture, setUsername, toolbar, tvPercentage);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies the view
    // by its layout name rather than by a bare integer. An ID the resources do not know would make
    // this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
