/*
 * Wraps an already inflated view tree, rooted at a LinearLayoutCompat, in an object whose public
 * fields give typed access to its child views. The static bind method looks up each child by
 * resource id in a fixed order. It stops at the first lookup that returns null and throws a
 * NullPointerException naming that id. Only when every lookup succeeds does it call the private
 * constructor, which just stores the references, so a returned instance holds no null child.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.beldavik.android.R;
import com.github.mikephil.charting.charts.HorizontalBarChart;

import views.ViewFinder;

public final class AssetHoldingBinding {
  /**
   * The root passed to bind, kept as the LinearLayoutCompat it was cast to; unlike the public
   * fields, it is not found by id.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final HorizontalBarChart holdingChart;

  @NonNull
  public final ConstraintLayout motionLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView riskTypeImageView;

  @NonNull
  public final TextView riskTypeTitle;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView textView;

  /**
   * Bound to the usd_asset_holding_recyclerView id, so the field name and the layout id differ;
   * search by the id when editing the layout.
   */
  @NonNull
  public final RecyclerView jalroTiaHoldingRecyclerView;

  private AssetHoldingBinding(@NonNull LinearLayoutCompat rootView, @NonNull CardView cardView,
      @NonNull AppCompatButton continueButton, @NonNull TextView header,
      @NonNull HorizontalBarChart holdingChart, @NonNull ConstraintLayout motionLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull ImageView riskTypeImageView,
      @NonNull TextView riskTypeTitle, @NonNull TextView subText, @NonNull TextView textView,
      @NonNull RecyclerView jalroTiaHoldingRecyclerView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.continueButton = continueButton;
    this.header = header;
    this.holdingChart = holdingChart;
    this.motionLayout = motionLayout;
    this.nestedScrollView = nestedScrollView;
    this.riskTypeImageView = riskTypeImageView;
    this.riskTypeTitle = riskTypeTitle;
    this.subText = subText;
    this.textView = textView;
    this.jalroTiaHoldingRecyclerView = jalroTiaHoldingRecyclerView;
  }

  @NonNull
  public static AssetHoldingBinding bind(@NonNull View rootView) {
    // Id of the view being looked up; reported if that view is missing.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that failed.
    // That skips the constructor and reaches the throw below, and no lookup after the failing one
    // runs.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewFinder.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.continue_button;
      AppCompatButton continueButton = ViewFinder.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewFinder.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.holding_chart;
      HorizontalBarChart holdingChart = ViewFinder.findChildViewById(rootView, id);
      if (holdingChart == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      ConstraintLayout motionLayout = ViewFinder.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewFinder.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.risk_type_image_view;
      ImageView riskTypeImageView = ViewFinder.findChildViewById(rootView, id);
      if (riskTypeImageView == null) {
        break missingId;
      }

      id = R.id.risk_type_title;
      TextView riskTypeTitle = ViewFinder.findChildViewById(rootView, id);
      if (riskTypeTitle == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewFinder.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewFinder.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.usd_asset_holding_recyclerView;
      RecyclerView jalroTiaHoldingRecyclerView = ViewFinder.findChildViewById(rootView, id);
      if (jalroTiaHoldingRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat; that case
      // never goes through the missing-id message.
      return new AssetHoldingBinding((LinearLayoutCompat) rootView, cardView, continueButton, header,
          holdingChart, motionLayout, nestedScrollView, riskTypeImageView, riskTypeTitle, subText,
          textView, jalroTiaHoldingRecyclerView);
    }
    // getResourceName turns the numeric id into package:type/entry form, so a missing header gives
    // a message ending in ":id/header" after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
