/*
 * Binds the fund details screen: a CoordinatorLayout holding an app bar with a toolbar, a
 * swipe-refresh area and an invest card with its button. Both inflate overloads go through bind.
 * bind looks up the five children in a fixed order and builds the binding only when all are found.
 * Callers then reach the widgets through public final fields and the root through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

public final class MutualFundDetailsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout fundDetailsAppbar;

  @NonNull
  public final AppCompatButton investButton;

  @NonNull
  public final MaterialCardView investCard;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private MutualFundDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialToolbar toolbar, @NonNull AppBarLayout fundDetailsAppbar,
      @NonNull AppCompatButton investButton, @NonNull MaterialCardView investCard,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.fundDetailsAppbar = fundDetailsAppbar;
    this.investButton = investButton;
    this.investCard = investCard;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MutualFundDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Used when the view has no parent yet; nothing is attached and no parent layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MutualFundDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call, so the inflater returns the inflated root and
    // bind never receives the parent. Attachment is a separate addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_mutual_fund_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MutualFundDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, whose id is reported below.
    int id;
    missingId: {
      // The toolbar field is bound from the appToolbar id, not from an id named toolbar, so that
      // id must stay in the layout.
      id = R.id.appToolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.fund_details_appbar;
      AppBarLayout fundDetailsAppbar = ViewBindings.findChildViewById(rootView, id);
      if (fundDetailsAppbar == null) {
        break missingId;
      }

      id = R.id.invest_button;
      AppCompatButton investButton = ViewBindings.findChildViewById(rootView, id);
      if (investButton == null) {
        break missingId;
      }

      id = R.id.invest_card;
      MaterialCardView investCard = ViewBindings.findChildViewById(rootView, id);
      if (investCard == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The constructor takes the root, toolbar, app bar, button, card and refresh layout, in the
      // lookup order. The root cast runs last and throws ClassCastException for a root of any
      // other type.
      return new MutualFundDetailsBinding((CoordinatorLayout) rootView, toolbar, fundDetailsAppbar,
          investButton, investCard, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
