/*
 * Binds the fragment_add_money_where layout, whose root is a LinearLayout, to typed references for
 * fifteen child views. inflate builds the view tree and hands its root to bind. bind looks up
 * every child by id in a fixed order. It then either passes them all to the private constructor or
 * throws NullPointerException naming the first absent id. Once built, the binding does no further
 * lookups, so callers reach each view through the public final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavik.android.R;
import com.google.android.material.card.MaterialCardView;

public final class AddMoneyWhereBinding {
  /**
   * Holds the view passed to bind. bind casts it to LinearLayout, so a layout with a different
   * root type fails there with ClassCastException rather than with the missing-view error.
   */
  private final LinearLayout rootView;

  public final ImageView dollarInvestmentArrowImg;

  /**
   * The dollar, naira and savings groups each have a card, an image and an arrow image. Only the
   * dollar and naira groups also have a text view.
   */
  public final MaterialCardView dollarInvestmentCard;

  public final ImageView dollarInvestmentImg;

  public final TextView dollarInvestmentTxt;

  public final View greyBar;

  public final ImageView nairaInvestmentArrowImg;

  public final MaterialCardView nairaInvestmentCard;

  public final ImageView nairaInvestmentImg;

  public final TextView nairaInvestmentTxt;

  public final ImageView savingsArrowImg;

  public final MaterialCardView savingsCard;

  public final ImageView savingsImg;

  public final TextView whereHeading;

  public final TextView whereMini;

  public final TextView whereSub;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, so no
   * field of a built binding is null.
   */
  private AddMoneyWhereBinding(LinearLayout rootView, ImageView dollarInvestmentArrowImg,
      MaterialCardView dollarInvestmentCard, ImageView dollarInvestmentImg,
      TextView dollarInvestmentTxt, View greyBar, ImageView nairaInvestmentArrowImg,
      MaterialCardView nairaInvestmentCard, ImageView nairaInvestmentImg,
      TextView nairaInvestmentTxt, ImageView savingsArrowImg, MaterialCardView savingsCard,
      ImageView savingsImg, TextView whereHeading, TextView whereMini, TextView whereSub) {
    this.rootView = rootView;
    this.dollarInvestmentArrowImg = dollarInvestmentArrowImg;
    this.dollarInvestmentCard = dollarInvestmentCard;
    this.dollarInvestmentImg = dollarInvestmentImg;
    this.dollarInvestmentTxt = dollarInvestmentTxt;
    this.greyBar = greyBar;
    this.nairaInvestmentArrowImg = nairaInvestmentArrowImg;
    this.nairaInvestmentCard = nairaInvestmentCard;
    this.nairaInvestmentImg = nairaInvestmentImg;
    this.nairaInvestmentTxt = nairaInvestmentTxt;
    this.savingsArrowImg = savingsArrowImg;
    this.savingsCard = savingsCard;
    this.savingsImg = savingsImg;
    this.whereHeading = whereHeading;
    this.whereMini = whereMini;
    this.whereSub = whereSub;
  }

  /**
   * Returns the root stored at construction: either the view inflate produced or the view a caller
   * passed to bind.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Always inflates with attachToParent false, so the inflater returns the layout's own root
   * rather than the parent. The root is then added to parent by hand when asked. If attachToParent
   * is true, parent must be non-null or addView throws NullPointerException.
   */
  public static AddMoneyWhereBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_money_where, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Use this for a tree that already exists; it works on whatever root is given and never inflates
   * anything itself.
   */
  public static AddMoneyWhereBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // id is declared outside the labelled block so that, after a break, it still holds the id
    // whose lookup failed. If every lookup succeeds, the return inside the block means the code
    // after it never runs.
    missingId: {
      id = R.id.dollar_investment_arrow_img;
      ImageView dollarInvestmentArrowImg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dollarInvestmentArrowImg == null) {
        break missingId;
      }

      id = R.id.dollar_investment_card;
      MaterialCardView dollarInvestmentCard = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dollarInvestmentCard == null) {
        break missingId;
      }

      id = R.id.dollar_investment_img;
      ImageView dollarInvestmentImg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dollarInvestmentImg == null) {
        break missingId;
      }

      id = R.id.dollar_investment_txt;
      TextView dollarInvestmentTxt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dollarInvestmentTxt == null) {
        break missingId;
      }

      id = R.id.grey_bar;
      // greyBar is kept as a plain View, so any view type under grey_bar is accepted and no cast
      // can fail here.
      View greyBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      id = R.id.naira_investment_arrow_img;
      ImageView nairaInvestmentArrowImg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nairaInvestmentArrowImg == null) {
        break missingId;
      }

      id = R.id.naira_investment_card;
      MaterialCardView nairaInvestmentCard = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nairaInvestmentCard == null) {
        break missingId;
      }

      id = R.id.naira_investment_img;
      ImageView nairaInvestmentImg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nairaInvestmentImg == null) {
        break missingId;
      }

      id = R.id.naira_investment_txt;
      TextView nairaInvestmentTxt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nairaInvestmentTxt == null) {
        break missingId;
      }

      id = R.id.savings_arrow_img;
      ImageView savingsArrowImg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (savingsArrowImg == null) {
        break missingId;
      }

      id = R.id.savings_card;
      MaterialCardView savingsCard = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (savingsCard == null) {
        break missingId;
      }

      id = R.id.savings_img;
      ImageView savingsImg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (savingsImg == null) {
        break missingId;
      }

      id = R.id.where_heading;
      TextView whereHeading = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (whereHeading == null) {
        break missingId;
      }

      id = R.id.where_mini;
      TextView whereMini = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (whereMini == null) {
        break missingId;
      }

      id = R.id.where_sub;
      TextView whereSub = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (whereSub == null) {
        break missingId;
      }

      // The casts of the found children have already run above. Only the root cast happens at this
      // point.
      return new AddMoneyWhereBinding((LinearLayout) rootView, dollarInvestmentArrowImg,
          dollarInvestmentCard, dollarInvestmentImg, dollarInvestmentTxt, greyBar,
          nairaInvestmentArrowImg, nairaInvestmentCard, nairaInvestmentImg, nairaInvestmentTxt,
          savingsArrowImg, savingsCard, savingsImg, whereHeading, whereMini, whereSub);
    }
    // Reached only through a break. For example, if savings_card is absent, the ten lookups before
    // it pass and id holds R.id.savings_card. Its full resource name then goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
