/*
 * Binds an item layout rooted in a MaterialCardView to an arrow image, a logo, and plan name and
 * balance texts. inflate builds the card, attaches it to parent only when asked, and passes it to
 * bind. bind checks the four children in order and throws on the first missing one, so a returned
 * binding always has all four set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.beldavik.android.R;
import com.google.android.material.card.MaterialCardView;

import views.ViewFinder;

public final class UserCircleItemBinding {
  private final MaterialCardView rootView;

  public final ImageView arrow;

  /**
   * logo is typed AppCompatImageView while arrow is a plain ImageView, so the layout must declare
   * views compatible with each type.
   */
  public final AppCompatImageView logo;

  public final TextView planBalance;

  public final TextView planName;

  private UserCircleItemBinding(MaterialCardView rootView, ImageView arrow, AppCompatImageView logo,
      TextView planBalance, TextView planName) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.logo = logo;
    this.planBalance = planBalance;
    this.planName = planName;
  }

  public MaterialCardView getRoot() {
    return rootView;
  }

  public static UserCircleItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is given so the inflater can build LayoutParams, but attachToRoot is false. When
    // attachToParent is true the card is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.user_circle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserCircleItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewFinder.find(rootView, R.id.arrow);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewFinder.find(rootView, R.id.logo);
      if (logo == null) {
        break missingId;
      }

      id = R.id.plan_balance;
      TextView planBalance = ViewFinder.find(rootView, R.id.plan_balance);
      if (planBalance == null) {
        break missingId;
      }

      id = R.id.plan_name;
      TextView planName = ViewFinder.find(rootView, R.id.plan_name);
      if (planName == null) {
        break missingId;
      }

      return new UserCircleItemBinding((MaterialCardView) rootView, arrow, logo, planBalance,
          planName);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
