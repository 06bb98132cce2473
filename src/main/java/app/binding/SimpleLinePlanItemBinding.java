/*
 * Binds the simple_line_plan_item layout to seven final fields: a MaterialCardView holding a logo,
 * the plan name, balance and rate, two further images and a loading ProgressBar. There is only the
 * three-argument inflate, which inflates against the given parent and passes the root to bind.
 * bind requires all seven children and otherwise throws with the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.google.android.material.card.MaterialCardView;

public final class SimpleLinePlanItemBinding {
  /**
   * The root is exposed through getRoot as the card type, so callers can use card-specific methods
   * without casting.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView imageChange;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView planBalance;

  @NonNull
  public final TextView planName;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final TextView rate;

  private SimpleLinePlanItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView arrow,
      @NonNull ImageView imageChange, @NonNull ImageView logo, @NonNull TextView planBalance,
      @NonNull TextView planName, @NonNull ProgressBar progressLoading, @NonNull TextView rate) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.imageChange = imageChange;
    this.logo = logo;
    this.planBalance = planBalance;
    this.planName = planName;
    this.progressLoading = progressLoading;
    this.rate = rate;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleLinePlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the card itself for bind. A non-null parent is
    // needed only when attachToParent is true.
    View root = inflater.inflate(R.layout.simple_line_plan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleLinePlanItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.image_change;
      ImageView imageChange = ViewBindings.findChildViewById(rootView, id);
      if (imageChange == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.plan_balance;
      TextView planBalance = ViewBindings.findChildViewById(rootView, id);
      if (planBalance == null) {
        break missingId;
      }

      id = R.id.plan_name;
      TextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      // Visibility plays no part in this lookup, so the ProgressBar only has to exist in the
      // layout. Removing it from the layout, rather than hiding it, makes bind throw.
      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.rate;
      TextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      // The root must be a MaterialCardView for this cast.
      return new SimpleLinePlanItemBinding((MaterialCardView) rootView, arrow, imageChange, logo,
          planBalance, planName, progressLoading, rate);
    }
    // For example, if arrow, image_change and logo are found but plan_balance is absent, the
    // message names plan_balance and the remaining lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
