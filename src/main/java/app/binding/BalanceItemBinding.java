/*
 * Binds an item layout with a ConstraintLayout root to seven typed children: a Group, four
 * TextViews, a CheckBox and an ImageView. Its single inflate overload takes a parent, which may be
 * null, inflates balance_item_1 and passes the root to bind. bind returns a binding only once
 * every child has been found, and otherwise throws naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.beldavik.android.R;

public final class BalanceItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references; here it is just one
   * more required child.
   */
  @NonNull
  public final Group balanceGroup;

  @NonNull
  public final TextView balanceKobo;

  @NonNull
  public final TextView balanceNaira;

  @NonNull
  public final TextView balanceTxt;

  /**
   * Typed as CheckBox, so bind throws ClassCastException if the view under balance_visibility is
   * another class.
   */
  @NonNull
  public final CheckBox balanceVisibility;

  @NonNull
  public final TextView currencySign;

  @NonNull
  public final ImageView hideImg;

  /**
   * Private; bind calls it only after all seven lookups succeed, so no field is ever null.
   */
  private BalanceItemBinding(@NonNull ConstraintLayout rootView, @NonNull Group balanceGroup,
      @NonNull TextView balanceKobo, @NonNull TextView balanceNaira, @NonNull TextView balanceTxt,
      @NonNull CheckBox balanceVisibility, @NonNull TextView currencySign,
      @NonNull ImageView hideImg) {
    this.rootView = rootView;
    this.balanceGroup = balanceGroup;
    this.balanceKobo = balanceKobo;
    this.balanceNaira = balanceNaira;
    this.balanceTxt = balanceTxt;
    this.balanceVisibility = balanceVisibility;
    this.currencySign = currencySign;
    this.hideImg = hideImg;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is balance_item_1 while the class name carries no suffix; inflating with
    // attach false and adding the view afterward means attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.balance_item_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order, so with both balance_txt and hide_img absent the break at
    // balance_txt fires first and only balance_txt is named in the message.
    missingId: {
      id = R.id.balance_group;
      Group balanceGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (balanceGroup == null) {
        break missingId;
      }

      id = R.id.balance_kobo;
      TextView balanceKobo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (balanceKobo == null) {
        break missingId;
      }

      id = R.id.balance_naira;
      TextView balanceNaira = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (balanceNaira == null) {
        break missingId;
      }

      id = R.id.balance_txt;
      TextView balanceTxt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (balanceTxt == null) {
        break missingId;
      }

      id = R.id.balance_visibility;
      CheckBox balanceVisibility = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (balanceVisibility == null) {
        break missingId;
      }

      id = R.id.currency_sign;
      TextView currencySign = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (currencySign == null) {
        break missingId;
      }

      id = R.id.hide_img;
      ImageView hideImg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hideImg == null) {
        break missingId;
      }

      // Reached only when none of the seven breaks fired; the root cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new BalanceItemBinding((ConstraintLayout) rootView, balanceGroup, balanceKobo,
          balanceNaira, balanceTxt, balanceVisibility, currencySign, hideImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
