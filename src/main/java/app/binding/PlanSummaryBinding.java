/*
 * Gives typed access to plan summary views inside a NestedScrollView: pairs of text views for
 * automation, current value, investment, plan name and twr, an ImageView, a MaterialCardView, and
 * a LinearLayout at twr_layout. Only bind builds an instance, from a root that was inflated
 * elsewhere. It checks thirteen IDs in a fixed order, keeping the one under test in id, and throws
 * a NullPointerException naming the first missing one, so no field of a returned binding is null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.beldavik.android.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

public final class PlanSummaryBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each value field has a partner ending in TxtView or TextView (automationTxtView,
   * currentValueTxtView, investmentTxtView, planNameTextView, twrTextView), bound from IDs with a
   * _txt or _text suffix.
   */
  @NonNull
  public final TextView automationView;

  @NonNull
  public final TextView automationTxtView;

  @NonNull
  public final TextView currentValueView;

  @NonNull
  public final TextView currentValueTxtView;

  @NonNull
  public final ImageView imageChange;

  @NonNull
  public final TextView investmentView;

  @NonNull
  public final TextView investmentTxtView;

  @NonNull
  public final TextView planNameView;

  @NonNull
  public final TextView planNameTextView;

  /**
   * rootCard is a MaterialCardView looked up among the children. It is distinct from rootView, the
   * NestedScrollView passed to bind.
   */
  @NonNull
  public final MaterialCardView rootCard;

  @NonNull
  public final TextView twrView;

  @NonNull
  public final LinearLayout twrLayout;

  @NonNull
  public final TextView twrTextView;

  /**
   * Most parameters are TextView, so two of them passed in swapped order would still compile.
   * bind's call uses the same order as this list.
   */
  private PlanSummaryBinding(@NonNull NestedScrollView rootView, @NonNull TextView automationView,
      @NonNull TextView automationTxtView, @NonNull TextView currentValueView,
      @NonNull TextView currentValueTxtView, @NonNull ImageView imageChange,
      @NonNull TextView investmentView, @NonNull TextView investmentTxtView,
      @NonNull TextView planNameView, @NonNull TextView planNameTextView,
      @NonNull MaterialCardView rootCard, @NonNull TextView twrView,
      @NonNull LinearLayout twrLayout, @NonNull TextView twrTextView) {
    this.rootView = rootView;
    this.automationView = automationView;
    this.automationTxtView = automationTxtView;
    this.currentValueView = currentValueView;
    this.currentValueTxtView = currentValueTxtView;
    this.imageChange = imageChange;
    this.investmentView = investmentView;
    this.investmentTxtView = investmentTxtView;
    this.planNameView = planNameView;
    this.planNameTextView = planNameTextView;
    this.rootCard = rootCard;
    this.twrView = twrView;
    this.twrLayout = twrLayout;
    this.twrTextView = twrTextView;
  }

  @NonNull
  public static PlanSummaryBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks with id still set. For example, if the four text views before it
    // exist but image_change is absent, id is R.id.image_change and the message names it.
    missingId: {
      id = R.id.automation;
      TextView automationView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (automationView == null) {
        break missingId;
      }

      id = R.id.automation_txt;
      TextView automationTxtView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (automationTxtView == null) {
        break missingId;
      }

      id = R.id.current_value;
      TextView currentValueView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentValueView == null) {
        break missingId;
      }

      id = R.id.current_value_txt;
      TextView currentValueTxtView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentValueTxtView == null) {
        break missingId;
      }

      id = R.id.image_change;
      // The ImageView cast accepts any ImageView subclass at image_change; another view class
      // there throws ClassCastException before the null check runs.
      ImageView imageChange = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageChange == null) {
        break missingId;
      }

      id = R.id.investment;
      TextView investmentView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (investmentView == null) {
        break missingId;
      }

      id = R.id.investment_txt;
      TextView investmentTxtView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (investmentTxtView == null) {
        break missingId;
      }

      id = R.id.plan_name;
      TextView planNameView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planNameView == null) {
        break missingId;
      }

      id = R.id.plan_name_text;
      TextView planNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planNameTextView == null) {
        break missingId;
      }

      // This ID is taken from io.intercom.android.R rather than the app's R, so the card in the
      // layout must carry that same resource ID for the lookup to match.
      id = io.intercom.android.R.id.root_view;
      MaterialCardView rootCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (rootCard == null) {
        break missingId;
      }

      id = R.id.twr;
      TextView twrView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (twrView == null) {
        break missingId;
      }

      id = R.id.twr_layout;
      LinearLayout twrLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (twrLayout == null) {
        break missingId;
      }

      id = R.id.twr_text;
      TextView twrTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (twrTextView == null) {
        break missingId;
      }

      // All locals are non-null by this point. The root cast requires the passed view itself to be
      // a NestedScrollView, separate from the children looked up above.
      return new PlanSummaryBinding((NestedScrollView) rootView, automationView, automationTxtView,
          currentValueView, currentValueTxtView, imageChange, investmentView, investmentTxtView,
          planNameView, planNameTextView, rootCard, twrView, twrLayout, twrTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
