/*
 * Binds the choose-plan dialog layout, whose root is a CoordinatorLayout. inflate creates the
 * layout and passes its root to bind, which resolves nine children in order and builds the
 * instance only when all exist. One child, the no-data area, is not kept as a raw view but wrapped
 * in its own NoDataBinding, so its inner views are reached through noDataGroup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beldavik.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import views.ViewFinder;

public final class ChoosePlanDialogBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View greyBar;

  @NonNull
  public final TextView header;

  @NonNull
  public final ShimmerFrameLayout loadingLayout;

  @NonNull
  public final TextView newPlanButton;

  @NonNull
  public final Group newPlanGroup;

  /**
   * A nested binding rather than a View; its root is the view found under no_data_group.
   */
  @NonNull
  public final NoDataBinding noDataGroup;

  @NonNull
  public final RecyclerView plansRecyclerView;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView subText;

  private ChoosePlanDialogBinding(@NonNull CoordinatorLayout rootView, @NonNull View greyBar,
      @NonNull TextView header, @NonNull ShimmerFrameLayout loadingLayout,
      @NonNull TextView newPlanButton, @NonNull Group newPlanGroup,
      @NonNull NoDataBinding noDataGroup, @NonNull RecyclerView plansRecyclerView,
      @NonNull View separator, @NonNull TextView subText) {
    this.rootView = rootView;
    this.greyBar = greyBar;
    this.header = header;
    this.loadingLayout = loadingLayout;
    this.newPlanButton = newPlanButton;
    this.newPlanGroup = newPlanGroup;
    this.noDataGroup = noDataGroup;
    this.plansRecyclerView = plansRecyclerView;
    this.separator = separator;
    this.subText = subText;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoosePlanDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root bind expects; a true
    // attachToParent needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_choose_plan_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoosePlanDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.grey_bar;
      View greyBar = ViewFinder.findRequiredView(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewFinder.findRequiredView(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      ShimmerFrameLayout loadingLayout = ViewFinder.findRequiredView(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.new_plan_btn;
      TextView newPlanButton = ViewFinder.findRequiredView(rootView, id);
      if (newPlanButton == null) {
        break missingId;
      }

      // A ConstraintLayout Group, whose visibility applies to every view it references.
      id = R.id.new_plan_group;
      Group newPlanGroup = ViewFinder.findRequiredView(rootView, id);
      if (newPlanGroup == null) {
        break missingId;
      }

      id = R.id.no_data_group;
      View noDataGroup = ViewFinder.findRequiredView(rootView, id);
      if (noDataGroup == null) {
        break missingId;
      }
      // The nested bind runs only after its container is found and before the later lookups, so
      // any exception it throws ends bind before plans_recyclerView is checked.
      NoDataBinding binding_noDataGroup = NoDataBinding.bind(noDataGroup);

      id = R.id.plans_recyclerView;
      RecyclerView plansRecyclerView = ViewFinder.findRequiredView(rootView, id);
      if (plansRecyclerView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewFinder.findRequiredView(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewFinder.findRequiredView(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // The constructor receives the nested binding object, not the raw container view.
      return new ChoosePlanDialogBinding((CoordinatorLayout) rootView, greyBar, header,
          loadingLayout, newPlanButton, newPlanGroup, binding_noDataGroup, plansRecyclerView,
          separator, subText);
    }
    // The id here is the last one assigned, which is the first that failed, since each break
    // leaves the block right after its assignment and lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
