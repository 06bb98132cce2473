/*
 * Gives typed access to the plan-choice dialog layout: a continue control, a grey bar, a header, a
 * shimmer loading container and the plans list. inflate creates the tree, attaches it when asked,
 * and calls bind. bind fetches the five views by id in a fixed order and builds the binding only
 * when all are found. Otherwise it throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beldavik.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import views.ViewFinder;

public final class ChooseCircleWithdrawPlanDialogBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The continue control is typed as AppCompatTextView, not a button class, so the cast in bind
   * fails if the layout puts a view that is not an AppCompatTextView under this id.
   */
  @NonNull
  public final AppCompatTextView btnContinue;

  /**
   * Typed as a plain View, so bind assigns the lookup result without a cast and any view type
   * under this id is accepted.
   */
  @NonNull
  public final View greyBar;

  @NonNull
  public final TextView header;

  @NonNull
  public final ShimmerFrameLayout loadingLayout;

  @NonNull
  public final RecyclerView plansRecyclerView;

  private ChooseCircleWithdrawPlanDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView btnContinue, @NonNull View greyBar, @NonNull TextView header,
      @NonNull ShimmerFrameLayout loadingLayout, @NonNull RecyclerView plansRecyclerView) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.greyBar = greyBar;
    this.header = header;
    this.loadingLayout = loadingLayout;
    this.plansRecyclerView = plansRecyclerView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseCircleWithdrawPlanDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false here, the inflated root rather than the parent comes back, so bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_choose_circle_withdraw_plan_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseCircleWithdrawPlanDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here, and the shared id variable tells the error path which
    // view was absent.
    missingId: {
      id = R.id.btn_continue;
      AppCompatTextView btnContinue = (AppCompatTextView) ViewFinder.findRequiredView(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.grey_bar;
      View greyBar = ViewFinder.findRequiredView(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      ShimmerFrameLayout loadingLayout = (ShimmerFrameLayout) ViewFinder.findRequiredView(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.plans_recyclerView;
      RecyclerView plansRecyclerView = (RecyclerView) ViewFinder.findRequiredView(rootView, id);
      if (plansRecyclerView == null) {
        break missingId;
      }

      // Constructed only after all five lookups are non-null; the root cast requires the layout
      // root to be a CoordinatorLayout.
      return new ChooseCircleWithdrawPlanDialogBinding((CoordinatorLayout) rootView, btnContinue,
          greyBar, header, loadingLayout, plansRecyclerView);
    }
    // The message uses the resource name, so a missing plans list is reported as
    // plans_recyclerView by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
