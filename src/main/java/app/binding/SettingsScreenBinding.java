/*
 * Binds an already inflated settings view with a NestedScrollView root to twenty-two typed
 * children: seven ImageViews, four TextViews, eight LinearLayouts, a CircleImageView, a
 * MaterialCardView and a MaterialButton. bind is the only entry point, so the caller supplies the
 * view tree, and bind searches it for each child in field order. A binding is returned only when
 * every search succeeds; otherwise a NullPointerException names the first id not found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SettingsScreenBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Like the other six ImageView fields, it is found by id and cast in bind; an absent
   * about_image_view stops binding at the very first lookup.
   */
  @NonNull
  public final ImageView aboutImageView;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView appVersion;

  /**
   * CircleImageView comes from a third-party image library; if the layout places a plain ImageView
   * under avatar_small, the cast in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView avatarSmall;

  @NonNull
  public final ImageView banksCardsImageView;

  /**
   * Typed as LinearLayout, as are seven other fields, so each of those ids must resolve to a
   * LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout banksCardsLink;

  @NonNull
  public final ImageView chatImageView;

  @NonNull
  public final TextView header;

  /**
   * The id is spelled imageView16 in camel case, unlike the snake-case ids around it.
   */
  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final LinearLayout layoutAboutUs;

  @NonNull
  public final LinearLayout layoutLiveChat;

  @NonNull
  public final ImageView logoutImageView;

  @NonNull
  public final LinearLayout logoutLink;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final LinearLayout profileLink;

  @NonNull
  public final LinearLayout rateAppLink;

  @NonNull
  public final ImageView riskIcon;

  /**
   * MaterialCardView from the Material Components library; bind casts the view under
   * share_card_layout to it.
   */
  @NonNull
  public final MaterialCardView shareCardLayout;

  @NonNull
  public final TextView shareSubtext;

  @NonNull
  public final LinearLayout topSection;

  /**
   * MaterialButton, also a Material Components type, so a plain Button under username_btn would
   * fail the cast.
   */
  @NonNull
  public final MaterialButton usernameBtn;

  @NonNull
  public final LinearLayout walletLink;

  /**
   * Private and reached only from bind with twenty-two checked views, so each public field is
   * non-null and fixed for the life of the binding.
   */
  private SettingsScreenBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView aboutImageView, @NonNull TextView accountName,
      @NonNull TextView appVersion, @NonNull CircleImageView avatarSmall,
      @NonNull ImageView banksCardsImageView, @NonNull LinearLayout banksCardsLink,
      @NonNull ImageView chatImageView, @NonNull TextView header, @NonNull ImageView imageView16,
      @NonNull LinearLayout layoutAboutUs, @NonNull LinearLayout layoutLiveChat,
      @NonNull ImageView logoutImageView, @NonNull LinearLayout logoutLink,
      @NonNull ImageView profileImageView, @NonNull LinearLayout profileLink,
      @NonNull LinearLayout rateAppLink, @NonNull ImageView riskIcon,
      @NonNull MaterialCardView shareCardLayout, @NonNull TextView shareSubtext,
      @NonNull LinearLayout topSection, @NonNull MaterialButton usernameBtn,
      @NonNull LinearLayout walletLink) {
    this.rootView = rootView;
    this.aboutImageView = aboutImageView;
    this.accountName = accountName;
    this.appVersion = appVersion;
    this.avatarSmall = avatarSmall;
    this.banksCardsImageView = banksCardsImageView;
    this.banksCardsLink = banksCardsLink;
    this.chatImageView = chatImageView;
    this.header = header;
    this.imageView16 = imageView16;
    this.layoutAboutUs = layoutAboutUs;
    this.layoutLiveChat = layoutLiveChat;
    this.logoutImageView = logoutImageView;
    this.logoutLink = logoutLink;
    this.profileImageView = profileImageView;
    this.profileLink = profileLink;
    this.rateAppLink = rateAppLink;
    this.riskIcon = riskIcon;
    this.shareCardLayout = shareCardLayout;
    this.shareSubtext = shareSubtext;
    this.topSection = topSection;
    this.usernameBtn = usernameBtn;
    this.walletLink = walletLink;
  }

  /**
   * The only way to build this binding; rootView must be the NestedScrollView root of the layout,
   * since the cast at the end throws ClassCastException otherwise.
   */
  @NonNull
  public static SettingsScreenBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this labeled block skips the return and lands on the throw below with id
    // unchanged; for example, if wallet_link, the last of twenty-two lookups, is missing,
    // twenty-one succeed and the message still names wallet_link.
    missingId: {
      id = R.id.about_image_view;
      // The search covers the descendants of rootView but not rootView itself, so an id placed on
      // the root never matches.
      ImageView aboutImageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (aboutImageView == null) {
        break missingId;
      }

      id = R.id.account_name;
      TextView accountName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.avatar_small;
      // A lookup that finds a view of the wrong class fails with ClassCastException here rather
      // than with the missing-view message.
      CircleImageView avatarSmall = (CircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatarSmall == null) {
        break missingId;
      }

      id = R.id.banks_cards_image_view;
      ImageView banksCardsImageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (banksCardsImageView == null) {
        break missingId;
      }

      id = R.id.banks_cards_link;
      LinearLayout banksCardsLink = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (banksCardsLink == null) {
        break missingId;
      }

      id = R.id.chat_image_view;
      ImageView chatImageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chatImageView == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.layout_about_us;
      // layout_about_us and layout_live_chat use a layout_ prefix while most other LinearLayout
      // ids end in _link; bind treats them all alike.
      LinearLayout layoutAboutUs = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutAboutUs == null) {
        break missingId;
      }

      id = R.id.layout_live_chat;
      LinearLayout layoutLiveChat = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveChat == null) {
        break missingId;
      }

      id = R.id.logout_image_view;
      ImageView logoutImageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (logoutImageView == null) {
        break missingId;
      }

      id = R.id.logout_link;
      LinearLayout logoutLink = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (logoutLink == null) {
        break missingId;
      }

      id = R.id.profile_image_view;
      ImageView profileImageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.profile_link;
      LinearLayout profileLink = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (profileLink == null) {
        break missingId;
      }

      id = R.id.rate_app_link;
      LinearLayout rateAppLink = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rateAppLink == null) {
        break missingId;
      }

      id = R.id.risk_icon;
      ImageView riskIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (riskIcon == null) {
        break missingId;
      }

      id = R.id.share_card_layout;
      MaterialCardView shareCardLayout = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shareCardLayout == null) {
        break missingId;
      }

      id = R.id.share_subtext;
      TextView shareSubtext = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shareSubtext == null) {
        break missingId;
      }

      id = R.id.top_section;
      LinearLayout topSection = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topSection == null) {
        break missingId;
      }

      id = R.id.username_btn;
      MaterialButton usernameBtn = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (usernameBtn == null) {
        break missingId;
      }

      id = R.id.wallet_link;
      LinearLayout walletLink = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (walletLink == null) {
        break missingId;
      }

      // Control reaches this only after all twenty-two null checks; the casts above have already
      // fixed every argument's type.
      return new SettingsScreenBinding((NestedScrollView) rootView, aboutImageView, accountName,
          appVersion, avatarSmall, banksCardsImageView, banksCardsLink, chatImageView, header,
          imageView16, layoutAboutUs, layoutLiveChat, logoutImageView, logoutLink, profileImageView,
          profileLink, rateAppLink, riskIcon, shareCardLayout, shareSubtext, topSection, usernameBtn,
          walletLink);
    }
    // getResourceName turns id into its "package:type/entry" name, so the message shows the layout
    // id, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying this message, which keeps it
    // apart from a ClassCastException raised by a wrong view type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
