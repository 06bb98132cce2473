/*
 * Binds a scrollable plan-type chooser. Its NestedScrollView root holds two CardViews bound from
 * the dmf and nmf ids, two icons and two titles, a header, an explainer button and a lets_go text.
 * Callers inflate the layout elsewhere and pass its root to bind. bind checks all nine children in
 * a fixed order and casts the root only after every lookup succeeds.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

public final class PlanTypeBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView dmfCard;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final TextView letsGo;

  @NonNull
  public final CardView nmfCard;

  @NonNull
  public final MaterialButton planTypeExplainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView tvHeader;

  private PlanTypeBinding(@NonNull NestedScrollView rootView, @NonNull CardView dmfCard,
      @NonNull ImageView icon, @NonNull ImageView icon2, @NonNull TextView letsGo,
      @NonNull CardView nmfCard, @NonNull MaterialButton planTypeExplainer,
      @NonNull TextView title, @NonNull TextView title2, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.dmfCard = dmfCard;
    this.icon = icon;
    this.icon2 = icon2;
    this.letsGo = letsGo;
    this.nmfCard = nmfCard;
    this.planTypeExplainer = planTypeExplainer;
    this.title = title;
    this.title2 = title2;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static PlanTypeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, whose id is reported below.
    int id;
    missingId: {
      // The dmfCard and nmfCard fields come from the ids dmf and nmf. They are declared as
      // CardView, and the found view is cast to that type.
      id = R.id.dmf;
      CardView dmfCard = ViewBindings.findChildViewById(rootView, id);
      if (dmfCard == null) {
        break missingId;
      }

      // icon and title resolve through a library package's R class, while their counterparts icon2
      // and title2 resolve through the app's R.
      id = io.intercom.android.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.lets_go;
      TextView letsGo = ViewBindings.findChildViewById(rootView, id);
      if (letsGo == null) {
        break missingId;
      }

      id = R.id.nmf;
      CardView nmfCard = ViewBindings.findChildViewById(rootView, id);
      if (nmfCard == null) {
        break missingId;
      }

      id = R.id.plan_type_explainer;
      // The found view must be a MaterialButton, or this assignment throws ClassCastException
      // instead of the missing-view exception.
      MaterialButton planTypeExplainer = ViewBindings.findChildViewById(rootView, id);
      if (planTypeExplainer == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The root cast comes last, so a layout whose root is not a NestedScrollView passes every
      // child lookup and then fails with ClassCastException.
      return new PlanTypeBinding((NestedScrollView) rootView, dmfCard, icon, icon2, letsGo, nmfCard,
          planTypeExplainer, title, title2, tvHeader);
    }
    // If dmf is found but no view has the icon id, id holds that icon id and its resource name is
    // what the exception reports. Later ids such as tv_header are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
