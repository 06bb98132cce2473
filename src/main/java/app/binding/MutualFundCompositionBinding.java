/*
 * Holds typed references to the ten child views of the fragment_mutual_fund_composition_dialog
 * layout, including a bar chart, a chip group with two chips, a list and several labels. inflate
 * builds the tree from that layout and passes its root to bind. bind finds each child by ID in
 * alphabetical field order, stops at the first one not found, and throws with that ID's resource
 * name. Otherwise it wraps the root, which must be a NestedScrollView, together with all the
 * children in a new instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;

import com.beldavik.android.R;
import com.beldavik.android.R.ViewIds;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class MutualFundCompositionBinding {
  /**
   * Root given to bind, cast to NestedScrollView there; getRoot hands it back to whoever sets it
   * on screen.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Chart widget from the charting library; bind requires the view under composition_chart to be a
   * HorizontalBarChart.
   */
  @NonNull
  public final HorizontalBarChart compositionChart;

  /**
   * The group that holds the chips. The two chips below are looked up from the root by their own
   * IDs, not through this group.
   */
  @NonNull
  public final ChipGroup compositionChips;

  @NonNull
  public final TextView compositionText;

  @NonNull
  public final Chip equitiesChip;

  /**
   * Typed only as View, so any view class with the grey_bar ID satisfies bind.
   */
  @NonNull
  public final View greyBar;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Chip othersChip;

  /**
   * List view found under stocks_rv; the binding does not attach an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView stocksRv;

  @NonNull
  public final TextView subText;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private MutualFundCompositionBinding(@NonNull NestedScrollView rootView,
      @NonNull HorizontalBarChart compositionChart, @NonNull ChipGroup compositionChips,
      @NonNull TextView compositionText, @NonNull Chip equitiesChip, @NonNull View greyBar,
      @NonNull TextView header, @NonNull ImageView imageView, @NonNull Chip othersChip,
      @NonNull RecyclerView stocksRv, @NonNull TextView subText) {
    this.rootView = rootView;
    this.compositionChart = compositionChart;
    this.compositionChips = compositionChips;
    this.compositionText = compositionText;
    this.equitiesChip = equitiesChip;
    this.greyBar = greyBar;
    this.header = header;
    this.imageView = imageView;
    this.othersChip = othersChip;
    this.stocksRv = stocksRv;
    this.subText = subText;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MutualFundCompositionBinding bind(@NonNull View rootView) {
    int id;
    // Each null check breaks out of this labeled block, leaving id set to the ID that failed.
    missingId: {
      id = ViewIds.composition_chart;
      HorizontalBarChart compositionChart = ViewFinder.findView(rootView, id);
      if (compositionChart == null) {
        break missingId;
      }

      id = ViewIds.composition_chips;
      ChipGroup compositionChips = ViewFinder.findView(rootView, id);
      if (compositionChips == null) {
        break missingId;
      }

      id = ViewIds.composition_text;
      TextView compositionText = ViewFinder.findView(rootView, id);
      if (compositionText == null) {
        break missingId;
      }

      id = ViewIds.equities_chip;
      Chip equitiesChip = ViewFinder.findView(rootView, id);
      if (equitiesChip == null) {
        break missingId;
      }

      id = ViewIds.grey_bar;
      View greyBar = ViewFinder.findView(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      id = ViewIds.header;
      TextView header = ViewFinder.findView(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.image_view;
      ImageView imageView = ViewFinder.findView(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.others_chip;
      Chip othersChip = ViewFinder.findView(rootView, id);
      if (othersChip == null) {
        break missingId;
      }

      id = ViewIds.stocks_rv;
      RecyclerView stocksRv = ViewFinder.findView(rootView, id);
      if (stocksRv == null) {
        break missingId;
      }

      id = ViewIds.sub_text;
      TextView subText = ViewFinder.findView(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NestedScrollView, even when all
      // children were found.
      return new MutualFundCompositionBinding((NestedScrollView) rootView, compositionChart,
          compositionChips, compositionText, equitiesChip, greyBar, header, imageView, othersChip,
          stocksRv, subText);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the message
    // reads as text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MutualFundCompositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only provides layout params. Attaching is done by hand
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mutual_fund_composition_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
