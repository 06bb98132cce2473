/*
 * Gives a security settings screen typed access to twenty-two views inside its scroll container:
 * three text views (bvn, contact phone, email address), fourteen LinearLayout rows, two
 * SwitchCompat toggles and three plain View entries. Only bind creates an instance, from a root
 * that was inflated elsewhere and must be a NestedScrollView. Lookups run in alphabetical order of
 * their IDs and stop at the first ID absent from the tree, which is then named in a
 * NullPointerException, so every public field of a returned binding is non-null.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import com.beldavik.android.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentSecuritySettingsBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Declared as plain View, as are changeLinkDiv and fingerLinkDiv, so bind does no cast for these
   * three and accepts any view class with the matching ID.
   */
  @NonNull
  public final View approvedDevicesDiv;

  @NonNull
  public final TextView bvnView;

  @NonNull
  public final LinearLayout changeLink;

  @NonNull
  public final View changeLinkDiv;

  @NonNull
  public final TextView contactPhoneView;

  @NonNull
  public final LinearLayout deleteAccountLink;

  @NonNull
  public final LinearLayout disableAccountLink;

  @NonNull
  public final TextView emailAddressView;

  @NonNull
  public final LinearLayout fingerLink;

  @NonNull
  public final View fingerLinkDiv;

  /**
   * fingerprintSwitch and twoFaSwitch are the only SwitchCompat fields; because bind casts to that
   * class, the layout must use SwitchCompat or a subclass at both IDs.
   */
  @NonNull
  public final SwitchCompat fingerprintSwitch;

  @NonNull
  public final LinearLayout groupSettings;

  @NonNull
  public final LinearLayout manageDevicesLink;

  @NonNull
  public final LinearLayout optionBvn;

  @NonNull
  public final LinearLayout optionGroupName;

  @NonNull
  public final LinearLayout optionGroupTarget;

  @NonNull
  public final LinearLayout passwordLink;

  @NonNull
  public final LinearLayout personalSettings;

  @NonNull
  public final LinearLayout terminationSettings;

  @NonNull
  public final LinearLayout twoFaLink;

  @NonNull
  public final LinearLayout twoFaSettings;

  @NonNull
  public final SwitchCompat twoFaSwitch;

  /**
   * Parameters follow the alphabetical order of the XML IDs, which is also the order bind resolves
   * them in. Many neighbours share the LinearLayout type, so a swapped argument would still
   * compile; keep both lists aligned when adding a view.
   */
  private FragmentSecuritySettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull View approvedDevicesDiv, @NonNull TextView bvnView, @NonNull LinearLayout changeLink,
      @NonNull View changeLinkDiv, @NonNull TextView contactPhoneView,
      @NonNull LinearLayout deleteAccountLink, @NonNull LinearLayout disableAccountLink,
      @NonNull TextView emailAddressView, @NonNull LinearLayout fingerLink,
      @NonNull View fingerLinkDiv, @NonNull SwitchCompat fingerprintSwitch,
      @NonNull LinearLayout groupSettings, @NonNull LinearLayout manageDevicesLink,
      @NonNull LinearLayout optionBvn, @NonNull LinearLayout optionGroupName,
      @NonNull LinearLayout optionGroupTarget, @NonNull LinearLayout passwordLink,
      @NonNull LinearLayout personalSettings, @NonNull LinearLayout terminationSettings,
      @NonNull LinearLayout twoFaLink, @NonNull LinearLayout twoFaSettings,
      @NonNull SwitchCompat twoFaSwitch) {
    this.rootView = rootView;
    this.approvedDevicesDiv = approvedDevicesDiv;
    this.bvnView = bvnView;
    this.changeLink = changeLink;
    this.changeLinkDiv = changeLinkDiv;
    this.contactPhoneView = contactPhoneView;
    this.deleteAccountLink = deleteAccountLink;
    this.disableAccountLink = disableAccountLink;
    this.emailAddressView = emailAddressView;
    this.fingerLink = fingerLink;
    this.fingerLinkDiv = fingerLinkDiv;
    this.fingerprintSwitch = fingerprintSwitch;
    this.groupSettings = groupSettings;
    this.manageDevicesLink = manageDevicesLink;
    this.optionBvn = optionBvn;
    this.optionGroupName = optionGroupName;
    this.optionGroupTarget = optionGroupTarget;
    this.passwordLink = passwordLink;
    this.personalSettings = personalSettings;
    this.terminationSettings = terminationSettings;
    this.twoFaLink = twoFaLink;
    this.twoFaSettings = twoFaSettings;
    this.twoFaSwitch = twoFaSwitch;
  }

  @NonNull
  public static FragmentSecuritySettingsBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup and read after the labeled block, so a break leaves the
    // name of the view that was missing. For instance, if bvn is present but change_link is
    // absent, id equals R.id.change_link at the break and the message names that resource.
    int id;
    missingId: {
      id = R.id.approved_devices_div;
      // No cast here, so a null result is the only failure this step can report.
      View approvedDevicesDiv = ViewBindings.findChildViewById(rootView, id);
      if (approvedDevicesDiv == null) {
        break missingId;
      }

      id = R.id.bvn;
      // The cast runs before the null check. Casting null succeeds, so a missing view still
      // reaches the break, while a view of the wrong class throws ClassCastException instead of
      // the missing-ID message.
      TextView bvnView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bvnView == null) {
        break missingId;
      }

      id = R.id.change_link;
      LinearLayout changeLink = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (changeLink == null) {
        break missingId;
      }

      id = R.id.change_link_div;
      View changeLinkDiv = ViewBindings.findChildViewById(rootView, id);
      if (changeLinkDiv == null) {
        break missingId;
      }

      id = R.id.contact_phone;
      TextView contactPhoneView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneView == null) {
        break missingId;
      }

      id = R.id.delete_account_link;
      LinearLayout deleteAccountLink = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountLink == null) {
        break missingId;
      }

      id = R.id.disable_account_link;
      LinearLayout disableAccountLink = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (disableAccountLink == null) {
        break missingId;
      }

      id = R.id.email_address;
      TextView emailAddressView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailAddressView == null) {
        break missingId;
      }

      id = R.id.finger_link;
      LinearLayout fingerLink = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fingerLink == null) {
        break missingId;
      }

      id = R.id.finger_link_div;
      View fingerLinkDiv = ViewBindings.findChildViewById(rootView, id);
      if (fingerLinkDiv == null) {
        break missingId;
      }

      id = R.id.fingerprint_switch;
      SwitchCompat fingerprintSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (fingerprintSwitch == null) {
        break missingId;
      }

      id = R.id.group_settings;
      LinearLayout groupSettings = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupSettings == null) {
        break missingId;
      }

      id = R.id.manage_devices_link;
      LinearLayout manageDevicesLink = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (manageDevicesLink == null) {
        break missingId;
      }

      id = R.id.option_bvn;
      LinearLayout optionBvn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionBvn == null) {
        break missingId;
      }

      id = R.id.option_group_name;
      LinearLayout optionGroupName = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionGroupName == null) {
        break missingId;
      }

      id = R.id.option_group_target;
      LinearLayout optionGroupTarget = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionGroupTarget == null) {
        break missingId;
      }

      id = R.id.password_link;
      LinearLayout passwordLink = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordLink == null) {
        break missingId;
      }

      id = R.id.personal_settings;
      LinearLayout personalSettings = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (personalSettings == null) {
        break missingId;
      }

      id = R.id.termination_settings;
      LinearLayout terminationSettings = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (terminationSettings == null) {
        break missingId;
      }

      id = R.id.two_fa_link;
      LinearLayout twoFaLink = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (twoFaLink == null) {
        break missingId;
      }

      id = R.id.two_fa_settings;
      LinearLayout twoFaSettings = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (twoFaSettings == null) {
        break missingId;
      }

      id = R.id.two_fa_switch;
      SwitchCompat twoFaSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (twoFaSwitch == null) {
        break missingId;
      }

      // Every local is non-null here because each lookup above breaks out on null. The rootView
      // cast fails unless the root itself is a NestedScrollView; the root is never searched for as
      // a child.
      return new FragmentSecuritySettingsBinding((NestedScrollView) rootView, approvedDevicesDiv, bvnView,
          changeLink, changeLinkDiv, contactPhoneView, deleteAccountLink, disableAccountLink,
          emailAddressView, fingerLink, fingerLinkDiv, fingerprintSwitch, groupSettings,
          manageDevicesLink, optionBvn, optionGroupName, optionGroupTarget, passwordLink,
          personalSettings, terminationSettings, twoFaLink, twoFaSettings, twoFaSwitch);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. This
    // line runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
