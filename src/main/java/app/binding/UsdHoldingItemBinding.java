/*
 * Binds an item layout with a ConstraintLayout root to seven typed children: four TextViews, a
 * CircleImageView, an ImageView and a plain View. The one inflate overload inflates
 * usd_holding_item under an optional parent and passes the root to bind. bind returns a binding
 * only once every child is found, and otherwise throws naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UsdHoldingItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView holdingPrice;

  @NonNull
  public final TextView holdingRate;

  /**
   * A CircleImageView from a third-party library; a plain ImageView under holdings_logo would fail
   * the cast in bind.
   */
  @NonNull
  public final CircleImageView holdingsLogo;

  @NonNull
  public final TextView holdingsName;

  @NonNull
  public final ImageView imageChange;

  @NonNull
  public final TextView investedAmount;

  /**
   * Plain View, looked up without a cast, so any view class with id view2 is accepted.
   */
  @NonNull
  public final View view2;

  /**
   * Private; called only by bind with seven non-null views, so no field is null once constructed.
   */
  private UsdHoldingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView holdingPrice, @NonNull TextView holdingRate,
      @NonNull CircleImageView holdingsLogo, @NonNull TextView holdingsName,
      @NonNull ImageView imageChange, @NonNull TextView investedAmount, @NonNull View view2) {
    this.rootView = rootView;
    this.holdingPrice = holdingPrice;
    this.holdingRate = holdingRate;
    this.holdingsLogo = holdingsLogo;
    this.holdingsName = holdingsName;
    this.imageChange = imageChange;
    this.investedAmount = investedAmount;
    this.view2 = view2;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsdHoldingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, and addView runs below when requested; attachToParent true with a null
    // parent fails at that call.
    View root = inflater.inflate(R.layout.usd_holding_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsdHoldingItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups follow field order; with holdings_name and view2 both missing, the break at
    // holdings_name fires first and only it is named.
    missingId: {
      id = R.id.holding_price;
      TextView holdingPrice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (holdingPrice == null) {
        break missingId;
      }

      id = R.id.holding_rate;
      TextView holdingRate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (holdingRate == null) {
        break missingId;
      }

      id = R.id.holdings_logo;
      CircleImageView holdingsLogo = (CircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (holdingsLogo == null) {
        break missingId;
      }

      id = R.id.holdings_name;
      TextView holdingsName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (holdingsName == null) {
        break missingId;
      }

      id = R.id.image_change;
      ImageView imageChange = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageChange == null) {
        break missingId;
      }

      id = R.id.invested_amount;
      TextView investedAmount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (investedAmount == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new UsdHoldingItemBinding((ConstraintLayout) rootView, holdingPrice, holdingRate,
          holdingsLogo, holdingsName, imageChange, investedAmount, view2);
    }
    // getResourceName gives the "package:type/entry" name of the id that triggered the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
