/*
 * Gives typed access to the views of fragment_create_managed_portfolio_composition_dialog under a
 * ConstraintLayout root. These are a horizontal bar chart for the composition, a RecyclerView of
 * holdings, header and sub texts, a bar view and a continue button. inflate builds the tree from
 * that layout and passes it to bind, which resolves all seven children before constructing the
 * binding. A missing child aborts with a NullPointerException carrying its resource name, and a
 * root that is not a ConstraintLayout fails the cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beldavik.android.R;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class CreateManagedPortfolioCompositionDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A HorizontalBarChart from the MPAndroidChart library; this class only holds the reference and
   * sets no data or styling on it.
   */
  @NonNull
  public final HorizontalBarChart compositionChart;

  @NonNull
  public final TextView compositionHeader;

  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final View greyBar;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView holdingsRv;

  @NonNull
  public final TextView subText;

  /**
   * The constructor relies on bind for non-null arguments and does no checking of its own.
   */
  private CreateManagedPortfolioCompositionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalBarChart compositionChart, @NonNull TextView compositionHeader,
      @NonNull MaterialButton continueBtn, @NonNull View greyBar, @NonNull TextView header,
      @NonNull RecyclerView holdingsRv, @NonNull TextView subText) {
    this.rootView = rootView;
    this.compositionChart = compositionChart;
    this.compositionHeader = compositionHeader;
    this.continueBtn = continueBtn;
    this.greyBar = greyBar;
    this.header = header;
    this.holdingsRv = holdingsRv;
    this.subText = subText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateManagedPortfolioCompositionDialogBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in declared order. With composition_chart and holdings_rv both absent,
    // the exception names composition_chart, because the first break wins.
    missingId: {
      id = R.id.composition_chart;
      HorizontalBarChart compositionChart = ViewBindings.findChildViewById(rootView, id);
      if (compositionChart == null) {
        break missingId;
      }

      id = R.id.composition_header;
      TextView compositionHeader = ViewBindings.findChildViewById(rootView, id);
      if (compositionHeader == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.grey_bar;
      View greyBar = ViewBindings.findChildViewById(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.holdings_rv;
      RecyclerView holdingsRv = ViewBindings.findChildViewById(rootView, id);
      if (holdingsRv == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      return new CreateManagedPortfolioCompositionDialogBinding((ConstraintLayout) rootView,
          compositionChart, compositionHeader, continueBtn, greyBar, header, holdingsRv, subText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CreateManagedPortfolioCompositionDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own top view,
    // which is what bind and its cast expect. With true, the inflater would return the parent
    // instead.
    View root = inflater.inflate(R.layout.fragment_create_managed_portfolio_composition_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
