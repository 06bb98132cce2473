/*
 * Binds the views of one balance row built from R.layout.home_balance_item. These are a title, a
 * value, a value suffix, a currency sign, a visibility checkbox, a hide image and a constraint
 * Group. The only inflate overload always takes a parent argument and passes the new root to bind.
 * bind resolves the seven children in alphabetical id order and throws a NullPointerException
 * naming the first missing id.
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
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;

public final class HomeBalanceItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself. It applies visibility and elevation to the
   * views it references, so one call on it can show or hide several views of the row together.
   */
  @NonNull
  public final Group balanceGroup;

  @NonNull
  public final CheckBox balanceVisibility;

  @NonNull
  public final TextView balanceTitle;

  @NonNull
  public final TextView balanceValue;

  @NonNull
  public final TextView balanceValueSuffix;

  @NonNull
  public final TextView currencySign;

  @NonNull
  public final ImageView hideImg;

  /**
   * Parameter order differs from field declaration order. bind passes its arguments in parameter
   * order: title first, group fourth.
   */
  private HomeBalanceItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView balanceTitle,
      @NonNull TextView balanceValue, @NonNull TextView balanceValueSuffix,
      @NonNull Group balanceGroup, @NonNull CheckBox balanceVisibility,
      @NonNull TextView currencySign, @NonNull ImageView hideImg) {
    this.rootView = rootView;
    this.balanceTitle = balanceTitle;
    this.balanceValue = balanceValue;
    this.balanceValueSuffix = balanceValueSuffix;
    this.balanceGroup = balanceGroup;
    this.balanceVisibility = balanceVisibility;
    this.currencySign = currencySign;
    this.hideImg = hideImg;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBalanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.home_balance_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBalanceItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    missingId: {
      // Lookups run in alphabetical id order rather than field order, so the first view missing in
      // this order is the one reported.
      id = R.id.balance_fragment_title_id;
      TextView balanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (balanceTitle == null) {
        break missingId;
      }

      id = R.id.balance_fragment_value_id;
      TextView balanceValue = ViewBindings.findChildViewById(rootView, id);
      if (balanceValue == null) {
        break missingId;
      }

      id = R.id.balance_fragment_value_suffix_id;
      TextView balanceValueSuffix = ViewBindings.findChildViewById(rootView, id);
      if (balanceValueSuffix == null) {
        break missingId;
      }

      id = R.id.balance_group;
      Group balanceGroup = ViewBindings.findChildViewById(rootView, id);
      if (balanceGroup == null) {
        break missingId;
      }

      id = R.id.balance_visibility;
      CheckBox balanceVisibility = ViewBindings.findChildViewById(rootView, id);
      if (balanceVisibility == null) {
        break missingId;
      }

      id = R.id.currency_sign_id;
      TextView currencySign = ViewBindings.findChildViewById(rootView, id);
      if (currencySign == null) {
        break missingId;
      }

      id = R.id.hide_img;
      ImageView hideImg = ViewBindings.findChildViewById(rootView, id);
      if (hideImg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; another root type throws ClassCastException.
      return new HomeBalanceItemBinding((ConstraintLayout) rootView, balanceTitle, balanceValue,
          balanceValueSuffix, balanceGroup, balanceVisibility, currencySign, hideImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
