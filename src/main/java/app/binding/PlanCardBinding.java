/*
 * Binds a MaterialCardView list item with an arrow image, a circular logo and two text views for
 * plan name and balance. inflate loads the user_sports_circle_item layout, optionally adds it to a
 * parent and calls bind. bind looks up the four children in order and throws a
 * NullPointerException naming the first missing one. getRoot returns the card itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldavik.android.R;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import views.ViewFinder;

public final class PlanCardBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final CircleImageView logo;

  @NonNull
  public final TextView planBalance;

  @NonNull
  public final TextView planName;

  private PlanCardBinding(@NonNull MaterialCardView rootView, @NonNull ImageView arrow,
      @NonNull CircleImageView logo, @NonNull TextView planBalance, @NonNull TextView planName) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.logo = logo;
    this.planBalance = planBalance;
    this.planName = planName;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanCardBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // A break jumps past the return to the throw; because id is set before each search, the
    // message names the failed view.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = (ImageView) ViewFinder.findChildView(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.logo;
      CircleImageView logo = (CircleImageView) ViewFinder.findChildView(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.plan_balance;
      TextView planBalance = (TextView) ViewFinder.findChildView(rootView, id);
      if (planBalance == null) {
        break missingId;
      }

      id = R.id.plan_name;
      TextView planName = (TextView) ViewFinder.findChildView(rootView, id);
      if (planName == null) {
        break missingId;
      }

      // The card must be the root passed in; a root of any other type fails this cast with
      // ClassCastException.
      return new PlanCardBinding((MaterialCardView) rootView, arrow, logo, planBalance, planName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PlanCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes layout params. Adding happens below, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.user_sports_circle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
