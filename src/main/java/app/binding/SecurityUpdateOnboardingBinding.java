/*
 * Binds a scrolling layout with a NestedScrollView root and thirteen required children: a continue
 * control, three bullet icons, three bullet texts, three subtexts, a header, an image and a bar.
 * inflate builds the layout detached, attaches it when asked, and defers to bind. bind checks
 * every id in declaration order and throws on the first missing one. On success the views sit in
 * final public fields, so callers read them directly instead of searching the tree again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;

public final class SecurityUpdateOnboardingBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as AppCompatTextView, not a Button, although it is bound from the id btn_continue. Click
   * handling goes through View.setOnClickListener, as it does on any view.
   */
  @NonNull
  public final AppCompatTextView continueButton;

  @NonNull
  public final ImageView bullet1;

  @NonNull
  public final ImageView bullet2;

  @NonNull
  public final ImageView bullet3;

  @NonNull
  public final TextView bulletText1;

  @NonNull
  public final TextView bulletText2;

  @NonNull
  public final TextView bulletText3;

  /**
   * A plain View, so only View methods such as setVisibility or setBackgroundColor are available
   * without a cast.
   */
  @NonNull
  public final View greyBar;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subText1;

  @NonNull
  public final TextView subText2;

  @NonNull
  public final TextView subText3;

  private SecurityUpdateOnboardingBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView continueButton, @NonNull ImageView bullet1,
      @NonNull ImageView bullet2, @NonNull ImageView bullet3, @NonNull TextView bulletText1,
      @NonNull TextView bulletText2, @NonNull TextView bulletText3, @NonNull View greyBar,
      @NonNull TextView header, @NonNull ImageView imageView, @NonNull TextView subText1,
      @NonNull TextView subText2, @NonNull TextView subText3) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.bullet1 = bullet1;
    this.bullet2 = bullet2;
    this.bullet3 = bullet3;
    this.bulletText1 = bulletText1;
    this.bulletText2 = bulletText2;
    this.bulletText3 = bulletText3;
    this.greyBar = greyBar;
    this.header = header;
    this.imageView = imageView;
    this.subText1 = subText1;
    this.subText2 = subText2;
    this.subText3 = subText3;
  }

  @NonNull
  public NestedScrollView getRootView() {
    return rootView;
  }

  @NonNull
  public static SecurityUpdateOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view. A non-null parent still provides the
    // root's layout params before the optional addView below.
    View root = inflater.inflate(R.layout.fragment_security_update_onboarding, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurityUpdateOnboardingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported. With both btn_continue and header missing, the
      // exception names btn_continue, since the block exits at the first null.
      id = R.id.btn_continue;
      AppCompatTextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.bullet_1;
      ImageView bullet1 = ViewBindings.findChildViewById(rootView, id);
      if (bullet1 == null) {
        break missingId;
      }

      id = R.id.bullet_2;
      ImageView bullet2 = ViewBindings.findChildViewById(rootView, id);
      if (bullet2 == null) {
        break missingId;
      }

      id = R.id.bullet_3;
      ImageView bullet3 = ViewBindings.findChildViewById(rootView, id);
      if (bullet3 == null) {
        break missingId;
      }

      id = R.id.bullet_text_1;
      TextView bulletText1 = ViewBindings.findChildViewById(rootView, id);
      if (bulletText1 == null) {
        break missingId;
      }

      id = R.id.bullet_text_2;
      TextView bulletText2 = ViewBindings.findChildViewById(rootView, id);
      if (bulletText2 == null) {
        break missingId;
      }

      id = R.id.bullet_text_3;
      TextView bulletText3 = ViewBindings.findChildViewById(rootView, id);
      if (bulletText3 == null) {
        break missingId;
      }

      id = R.id.grey_bar;
      View greyBar = ViewBindings.findChildViewById(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, one child subtree at a time, and returns
      // the first view carrying this id. A root that is not a ViewGroup makes every lookup null,
      // so btn_continue would be reported first.
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.sub_text_1;
      TextView subText1 = ViewBindings.findChildViewById(rootView, id);
      if (subText1 == null) {
        break missingId;
      }

      id = R.id.sub_text_2;
      TextView subText2 = ViewBindings.findChildViewById(rootView, id);
      if (subText2 == null) {
        break missingId;
      }

      id = R.id.sub_text_3;
      TextView subText3 = ViewBindings.findChildViewById(rootView, id);
      if (subText3 == null) {
        break missingId;
      }

      // The cast expects a NestedScrollView root. With all thirteen views present but a different
      // root type, this throws ClassCastException instead of the missing-view error.
      return new SecurityUpdateOnboardingBinding((NestedScrollView) rootView, continueButton,
          bullet1, bullet2, bullet3, bulletText1, bulletText2, bulletText3, greyBar, header,
          imageView, subText1, subText2, subText3);
    }
    // getResourceName throws Resources.NotFoundException if id is not a known resource. Otherwise
    // it yields the package:type/entry name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
