/*
 * Resolves the child views of a personal-settings layout rooted in a CoordinatorLayout into one
 * object of final, typed fields. bind walks twenty required IDs in a fixed order and stops at the
 * first lookup that returns null, throwing a NullPointerException that names that resource. Only
 * when every view is found does it cast the root and call the private constructor. The constructor
 * takes bvnName and bvnNumber last, matching the lookup order rather than the order in which the
 * fields are declared.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import views.ViewFinder;

import com.beldavik.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentPersonalSettingsBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final TextView accountDob;

  @NonNull
  public final TextView accountGender;

  @NonNull
  public final TextView accountNok;

  @NonNull
  public final TextView accountUsername;

  @NonNull
  public final TextView bvnName;

  @NonNull
  public final TextView bvnNumber;

  /**
   * Resolved from the first_name_last_name ID rather than an ID matching the field name, so
   * renaming that entry in the layout must be followed in bind.
   */
  @NonNull
  public final TextView fullName;

  @NonNull
  public final LinearLayout editBirthdayLayout;

  @NonNull
  public final LinearLayout editGenderLayout;

  @NonNull
  public final LinearLayout editNokLayout;

  @NonNull
  public final LinearLayout editUsernameLayout;

  @NonNull
  public final LinearLayout otherSettingsLayout;

  @NonNull
  public final LinearLayout postalAddressLayout;

  /**
   * Looked up by ID like the other children, not taken from the root by a cast.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView postalAddress;

  @NonNull
  public final LinearLayout privacySettingsLayout;

  @NonNull
  public final SwitchCompat privateSwitch;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton saveProfileButton;

  /**
   * Most parameters are TextView or LinearLayout, so swapping two arguments of the same type in
   * the call from bind would still compile and would quietly fill the wrong fields.
   */
  private FragmentPersonalSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView accountDob, @NonNull TextView accountGender, @NonNull TextView accountNok,
      @NonNull TextView accountUsername, @NonNull TextView fullName,
      @NonNull LinearLayout editBirthdayLayout, @NonNull LinearLayout editGenderLayout,
      @NonNull LinearLayout editNokLayout, @NonNull LinearLayout editUsernameLayout,
      @NonNull LinearLayout otherSettingsLayout, @NonNull LinearLayout postalAddressLayout,
      @NonNull NestedScrollView scrollView, @NonNull TextView postalAddress,
      @NonNull LinearLayout privacySettingsLayout, @NonNull SwitchCompat privateSwitch,
      @NonNull CircleImageView profileImage, @NonNull ProgressBar progressBar,
      @NonNull AppCompatButton saveProfileButton, @NonNull TextView bvnName,
      @NonNull TextView bvnNumber) {
    this.root = rootView;
    this.bvnName = bvnName;
    this.bvnNumber = bvnNumber;
    this.accountDob = accountDob;
    this.accountGender = accountGender;
    this.accountNok = accountNok;
    this.accountUsername = accountUsername;
    this.fullName = fullName;
    this.editBirthdayLayout = editBirthdayLayout;
    this.editGenderLayout = editGenderLayout;
    this.editNokLayout = editNokLayout;
    this.editUsernameLayout = editUsernameLayout;
    this.otherSettingsLayout = otherSettingsLayout;
    this.postalAddressLayout = postalAddressLayout;
    this.scrollView = scrollView;
    this.postalAddress = postalAddress;
    this.privacySettingsLayout = privacySettingsLayout;
    this.privateSwitch = privateSwitch;
    this.profileImage = profileImage;
    this.progressBar = progressBar;
    this.saveProfileButton = saveProfileButton;
  }

  @NonNull
  public static FragmentPersonalSettingsBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, on a break, it identifies the view that was not found
    // rather than the last one that was.
    int id;
    // A break is the only path to the throw. The label shares its name with the String declared
    // after the block, which Java allows because labels live in their own namespace.
    missingId: {
      id = R.ViewIds.account_dob;
      TextView accountDob = ViewFinder.findChildViewById(rootView, R.ViewIds.account_dob);
      if (accountDob == null) {
        break missingId;
      }

      id = R.ViewIds.account_gender;
      TextView accountGender = ViewFinder.findChildViewById(rootView, R.ViewIds.account_gender);
      if (accountGender == null) {
        break missingId;
      }

      id = R.ViewIds.account_nok;
      TextView accountNok = ViewFinder.findChildViewById(rootView, R.ViewIds.account_nok);
      if (accountNok == null) {
        break missingId;
      }

      id = R.ViewIds.account_username;
      TextView accountUsername = ViewFinder.findChildViewById(rootView, R.ViewIds.account_username);
      if (accountUsername == null) {
        break missingId;
      }

      id = R.ViewIds.first_name_last_name;
      TextView fullName = ViewFinder.findChildViewById(rootView, R.ViewIds.first_name_last_name);
      if (fullName == null) {
        break missingId;
      }

      id = R.ViewIds.layout_edit_birthday;
      LinearLayout editBirthdayLayout = ViewFinder.findChildViewById(rootView, R.ViewIds.layout_edit_birthday);
      if (editBirthdayLayout == null) {
        break missingId;
      }

      id = R.ViewIds.layout_edit_gender;
      LinearLayout editGenderLayout = ViewFinder.findChildViewById(rootView, R.ViewIds.layout_edit_gender);
      if (editGenderLayout == null) {
        break missingId;
      }

      id = R.ViewIds.layout_edit_nok;
      LinearLayout editNokLayout = ViewFinder.findChildViewById(rootView, R.ViewIds.layout_edit_nok);
      if (editNokLayout == null) {
        break missingId;
      }

      id = R.ViewIds.layout_edit_username;
      LinearLayout editUsernameLayout = ViewFinder.findChildViewById(rootView, R.ViewIds.layout_edit_username);
      if (editUsernameLayout == null) {
        break missingId;
      }

      id = R.ViewIds.layout_other_settings;
      LinearLayout otherSettingsLayout = ViewFinder.findChildViewById(rootView, R.ViewIds.layout_other_settings);
      if (otherSettingsLayout == null) {
        break missingId;
      }

      id = R.ViewIds.layout_postal_address;
      LinearLayout postalAddressLayout = ViewFinder.findChildViewById(rootView, R.ViewIds.layout_postal_address);
      if (postalAddressLayout == null) {
        break missingId;
      }

      id = R.ViewIds.nested_scroll_view;
      NestedScrollView scrollView = ViewFinder.findChildViewById(rootView, R.ViewIds.nested_scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      id = R.ViewIds.postal_address;
      TextView postalAddress = ViewFinder.findChildViewById(rootView, R.ViewIds.postal_address);
      if (postalAddress == null) {
        break missingId;
      }

      id = R.ViewIds.privacy_settings;
      LinearLayout privacySettingsLayout = ViewFinder.findChildViewById(rootView, R.ViewIds.privacy_settings);
      if (privacySettingsLayout == null) {
        break missingId;
      }

      id = R.ViewIds.private_switch;
      SwitchCompat privateSwitch = ViewFinder.findChildViewById(rootView, R.ViewIds.private_switch);
      if (privateSwitch == null) {
        break missingId;
      }

      id = R.ViewIds.profile_image;
      CircleImageView profileImage = ViewFinder.findChildViewById(rootView, R.ViewIds.profile_image);
      if (profileImage == null) {
        break missingId;
      }

      id = R.ViewIds.progress_loading;
      ProgressBar progressBar = ViewFinder.findChildViewById(rootView, R.ViewIds.progress_loading);
      if (progressBar == null) {
        break missingId;
      }

      id = R.ViewIds.save_profile_button;
      AppCompatButton saveProfileButton = ViewFinder.findChildViewById(rootView, R.ViewIds.save_profile_button);
      if (saveProfileButton == null) {
        break missingId;
      }

      // bvn_name and bvn_number come last in the search, so a missing one is reported only after
      // the eighteen earlier views were found. A layout missing several views reports just the
      // first of them in this order.
      id = R.ViewIds.bvn_name;
      TextView bvnName = ViewFinder.findChildViewById(rootView, R.ViewIds.bvn_name);
      if (bvnName == null) {
        break missingId;
      }

      id = R.ViewIds.bvn_number;
      TextView bvnNumber = ViewFinder.findChildViewById(rootView, R.ViewIds.bvn_number);
      if (bvnNumber == null) {
        break missingId;
      }

      // The root is cast only after all twenty children were found, so a root of the wrong type
      // surfaces here as ClassCastException and never ahead of a missing-view error.
      return new FragmentPersonalSettingsBinding((CoordinatorLayout) rootView, accountDob, accountGender,
          accountNok, accountUsername, fullName, editBirthdayLayout, editGenderLayout,
          editNokLayout, editUsernameLayout, otherSettingsLayout, postalAddressLayout, scrollView,
          postalAddress, privacySettingsLayout, privateSwitch, profileImage, progressBar,
          saveProfileButton, bvnName, bvnNumber);
    }
    // getResourceName maps the saved ID to its qualified resource name for the message; if the ID
    // is not a known resource, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout missing a view fails at bind unless the caller catches
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
