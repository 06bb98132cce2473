/*
 * Binds one sport_circle_item card: a MaterialCardView holding two ImageViews, a CircleImageView
 * logo, text views for plan balance, plan name and rate, and a ProgressBar. inflate creates the
 * card for a given parent, optionally adds it, and passes it to bind. bind resolves the seven
 * children in order and throws, naming the first ID it cannot find. getRoot returns the card
 * itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.beldavik.android.R;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class SportCircleItemBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * imageChangeView is bound from R.id.image_change, the same ID name that PlanSummaryBinding
   * binds to its imageChange field.
   */
  @NonNull
  public final ImageView imageChangeView;

  @NonNull
  public final CircleImageView logo;

  @NonNull
  public final TextView planBalanceView;

  @NonNull
  public final TextView planNameView;

  /**
   * progressLoading is typed as android.widget.ProgressBar, and bind casts to that class, so any
   * ProgressBar subclass at progress_loading fits.
   */
  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final TextView rateView;

  private SportCircleItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView arrow,
      @NonNull ImageView imageChangeView, @NonNull CircleImageView logo,
      @NonNull TextView planBalanceView, @NonNull TextView planNameView,
      @NonNull ProgressBar progressLoading, @NonNull TextView rateView) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.imageChangeView = imageChangeView;
    this.logo = logo;
    this.planBalanceView = planBalanceView;
    this.planNameView = planNameView;
    this.progressLoading = progressLoading;
    this.rateView = rateView;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SportCircleItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the card itself. When attachToParent is true, the
    // card is then added with addView, giving the same parent-child link as attaching during
    // inflation.
    View root = inflater.inflate(R.layout.sport_circle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportCircleItemBinding bind(@NonNull View rootView) {
    int id;
    // If a lookup returns null, the break leaves id at that ID. With arrow and image_change
    // present but logo absent, the exception names R.id.logo.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.image_change;
      ImageView imageChangeView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageChangeView == null) {
        break missingId;
      }

      id = R.id.logo;
      CircleImageView logo = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.plan_balance;
      TextView planBalanceView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planBalanceView == null) {
        break missingId;
      }

      id = R.id.plan_name;
      TextView planNameView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planNameView == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.rate;
      TextView rateView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rateView == null) {
        break missingId;
      }

      // The root cast requires the inflated or supplied view to be a MaterialCardView. A layout
      // whose root is another class throws ClassCastException here even when every child was
      // found.
      return new SportCircleItemBinding((MaterialCardView) rootView, arrow, imageChangeView, logo,
          planBalanceView, planNameView, progressLoading, rateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
