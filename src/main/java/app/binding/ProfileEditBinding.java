/*
 * Binds a profile editing layout rooted at a ConstraintLayout. Among its views are TextViews for
 * name, email, phone, relationship and gender titles and values, a chip group with two chips, two
 * Group helpers, a circular profile image, an icon, an abbreviation text and a save button. bind
 * looks up all twenty-two children by ID in a fixed order, stops at the first absent one and
 * throws a NullPointerException naming it. When all are found, it casts the root and passes
 * everything to the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileEditBinding {
  /**
   * This is the root given to bind, cast to ConstraintLayout. A root of another type fails that
   * cast only after every child lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountAbbrv;

  @NonNull
  public final Chip chip0;

  @NonNull
  public final Chip chip1;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ImageView cwIcon;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final TextView fullNameTitle;

  @NonNull
  public final TextView genderTitle;

  /**
   * genderViews and manualGenderViews are ConstraintLayout Group helpers found by ID like any
   * child. A Group applies visibility changes to the views it references, not only to itself.
   */
  @NonNull
  public final Group genderViews;

  @NonNull
  public final Group manualGenderViews;

  @NonNull
  public final TextView phoneNumberTitle;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView relationshipTitle;

  @NonNull
  public final AppCompatButton save;

  @NonNull
  public final TextView selectGender;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGenderTitle;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvRelationship;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so bind is the only way shown to build an instance; by then each
   * argument has passed its null check.
   */
  private ProfileEditBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accountAbbrv,
      @NonNull Chip chip0, @NonNull Chip chip1, @NonNull ChipGroup chipGroup,
      @NonNull ImageView cwIcon, @NonNull TextView emailTitle, @NonNull TextView fullNameTitle,
      @NonNull TextView genderTitle, @NonNull Group genderViews, @NonNull Group manualGenderViews,
      @NonNull TextView phoneNumberTitle, @NonNull CircleImageView profileImage,
      @NonNull TextView relationshipTitle, @NonNull AppCompatButton save,
      @NonNull TextView selectGender, @NonNull TextView tvEmail, @NonNull TextView tvFullName,
      @NonNull TextView tvGender, @NonNull TextView tvGenderTitle, @NonNull TextView tvPhoneNumber,
      @NonNull TextView tvRelationship, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.accountAbbrv = accountAbbrv;
    this.chip0 = chip0;
    this.chip1 = chip1;
    this.chipGroup = chipGroup;
    this.cwIcon = cwIcon;
    this.emailTitle = emailTitle;
    this.fullNameTitle = fullNameTitle;
    this.genderTitle = genderTitle;
    this.genderViews = genderViews;
    this.manualGenderViews = manualGenderViews;
    this.phoneNumberTitle = phoneNumberTitle;
    this.profileImage = profileImage;
    this.relationshipTitle = relationshipTitle;
    this.save = save;
    this.selectGender = selectGender;
    this.tvEmail = tvEmail;
    this.tvFullName = tvFullName;
    this.tvGender = tvGender;
    this.tvGenderTitle = tvGenderTitle;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvRelationship = tvRelationship;
    this.tvTitle = tvTitle;
  }

  /**
   * Each step sets id, searches under rootView and breaks out of the labeled block on null. The
   * code after the block therefore runs only on failure, with id naming the lookup that failed.
   */
  @NonNull
  public static ProfileEditBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.account_abbrv;
      TextView accountAbbrv = ViewBindings.findChildViewById(rootView, R.id.account_abbrv);
      if (accountAbbrv == null) {
        break missingId;
      }

      id = R.id.chip0;
      Chip chip0 = ViewBindings.findChildViewById(rootView, R.id.chip0);
      if (chip0 == null) {
        break missingId;
      }

      // The chip1 and chip_group IDs come from the io.intercom.android R class, while every other
      // ID here comes from the app's R. The layout must use the IDs those classes define for these
      // two views.
      id = io.intercom.android.R.id.chip1;
      Chip chip1 = ViewBindings.findChildViewById(rootView, io.intercom.android.R.id.chip1);
      if (chip1 == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, io.intercom.android.R.id.chip_group);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.cw_icon;
      ImageView cwIcon = ViewBindings.findChildViewById(rootView, R.id.cw_icon);
      if (cwIcon == null) {
        break missingId;
      }

      id = R.id.email_title;
      TextView emailTitle = ViewBindings.findChildViewById(rootView, R.id.email_title);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.full_name_title;
      TextView fullNameTitle = ViewBindings.findChildViewById(rootView, R.id.full_name_title);
      if (fullNameTitle == null) {
        break missingId;
      }

      id = R.id.gender_title;
      TextView genderTitle = ViewBindings.findChildViewById(rootView, R.id.gender_title);
      if (genderTitle == null) {
        break missingId;
      }

      // For example, if the eight lookups through gender_title succeed and gender_views is absent,
      // id is R.id.gender_views at the break. The message names that view, and the thirteen later
      // views are not searched.
      id = R.id.gender_views;
      Group genderViews = ViewBindings.findChildViewById(rootView, R.id.gender_views);
      if (genderViews == null) {
        break missingId;
      }

      id = R.id.manual_gender_views;
      Group manualGenderViews = ViewBindings.findChildViewById(rootView, R.id.manual_gender_views);
      if (manualGenderViews == null) {
        break missingId;
      }

      id = R.id.phone_number_title;
      TextView phoneNumberTitle = ViewBindings.findChildViewById(rootView, R.id.phone_number_title);
      if (phoneNumberTitle == null) {
        break missingId;
      }

      // AccountSettingsBinding uses the same profile_image ID. Each binding searches only under
      // its own root, so the two lookups do not interfere.
      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, R.id.profile_image);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.relationship_title;
      TextView relationshipTitle = ViewBindings.findChildViewById(rootView, R.id.relationship_title);
      if (relationshipTitle == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatButton save = ViewBindings.findChildViewById(rootView, R.id.save);
      if (save == null) {
        break missingId;
      }

      id = R.id.select_gender;
      TextView selectGender = ViewBindings.findChildViewById(rootView, R.id.select_gender);
      if (selectGender == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, R.id.tv_email);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_full_name;
      TextView tvFullName = ViewBindings.findChildViewById(rootView, R.id.tv_full_name);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, R.id.tv_gender);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_gender_title;
      TextView tvGenderTitle = ViewBindings.findChildViewById(rootView, R.id.tv_gender_title);
      if (tvGenderTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, R.id.tv_phone_number);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_relationship;
      TextView tvRelationship = ViewBindings.findChildViewById(rootView, R.id.tv_relationship);
      if (tvRelationship == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes after all twenty-two lookups. A root that is not a ConstraintLayout
      // therefore throws a ClassCastException here rather than the missing-view exception.
      return new ProfileEditBinding((ConstraintLayout) rootView, accountAbbrv, chip0, chip1,
          chipGroup, cwIcon, emailTitle, fullNameTitle, genderTitle, genderViews,
          manualGenderViews, phoneNumberTitle, profileImage, relationshipTitle, save, selectGender,
          tvEmail, tvFullName, tvGender, tvGenderTitle, tvPhoneNumber, tvRelationship, tvTitle);
    }
    // getResourceName converts the failed ID into its package:type/entry name, so the
    // NullPointerException message points at the layout entry. An ID unknown to the resources
    // would throw from this call instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
