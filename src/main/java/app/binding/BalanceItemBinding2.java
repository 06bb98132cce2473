/*
 * Binds the balance item card layout: inflate creates it and passes the root to bind, which looks
 * up five children by id and wraps them with the root in one instance. The root is a
 * MaterialCardView and is stored twice, as the private root and as the public cardView field.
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

import views.ViewFinder;

/**
 * Binding for the balance item layout.
 */
public final class BalanceItemBinding2 {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView balance;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView fundPlanPrompt;

  private BalanceItemBinding2(@NonNull MaterialCardView rootView, @NonNull ImageView arrowImage,
      @NonNull TextView balance, @NonNull ImageView imageView,
      @NonNull MaterialCardView cardView, @NonNull TextView title,
      @NonNull TextView fundPlanPrompt) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.balance = balance;
    this.imageView = imageView;
    this.cardView = cardView;
    this.title = title;
    this.fundPlanPrompt = fundPlanPrompt;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind gets the card itself; parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.balance_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceItemBinding2 bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.arrow_img;
      ImageView arrowImage = ViewFinder.findRequiredView(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewFinder.findRequiredView(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewFinder.findRequiredView(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // No lookup here: cardView is the root itself, so it and getRoot return the same object, and
      // the cast throws ClassCastException if the root is not a MaterialCardView.
      MaterialCardView cardView = (MaterialCardView) rootView;

      // This id comes from a library's R class rather than the app's, so the layout must use that
      // same resource id for the lookup to succeed.
      id = io.intercom.android.R.id.title;
      TextView title = ViewFinder.findRequiredView(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_fund_plan_prompt;
      TextView fundPlanPrompt = ViewFinder.findRequiredView(rootView, id);
      if (fundPlanPrompt == null) {
        break missingId;
      }

      return new BalanceItemBinding2((MaterialCardView) rootView, arrowImage, balance, imageView,
          cardView, title, fundPlanPrompt);
    }
    // Only reached after a break, with id naming the first child not found, for example
    // tv_fund_plan_prompt if every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
