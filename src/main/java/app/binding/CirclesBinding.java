/*
 * Binds the views of the circles screen from a root the caller has already inflated; no inflate
 * method is offered here. bind runs fifteen id lookups in a fixed order, and the first one that
 * returns null stops the search. That id is then named in a NullPointerException. When every view
 * is found, the root is cast to CoordinatorLayout and stored with them in a binding whose public
 * final fields never hold null.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldavik.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import views.ViewFinder;

/**
 * Instances come only from bind; the constructor is private and all view fields are final.
 */
public final class CirclesBinding {
  /**
   * Holds the root passed to bind, cast to CoordinatorLayout.
   */
  private final CoordinatorLayout rootView;

  /**
   * A ConstraintLayout Group is looked up and required like any other child, even though it is a
   * helper that refers to other views by id.
   */
  public final Group balanceGroup;

  public final TextView balanceKobo;

  public final TextView balanceNaira;

  public final TextView balanceTxt;

  public final CheckBox balanceVisibility;

  /**
   * The shimmer layout is required too; a layout without circleLoadingLayout fails in bind like
   * one missing any other view.
   */
  public final ShimmerFrameLayout circleLoadingLayout;

  public final TextView currencySign;

  public final ExtendedFloatingActionButton fab;

  public final ImageView hideImg;

  public final Group myCirclesGroup;

  public final TextView myCirclesHeader;

  public final TextView otherCirclesHeader;

  public final RecyclerView rvMyCircles;

  public final RecyclerView rvOtherCircles;

  public final SwipeRefreshLayout swipeContainer;

  /**
   * Stores every argument unchecked; bind passes only views that were found.
   */
  private CirclesBinding(CoordinatorLayout rootView, Group balanceGroup, TextView balanceKobo,
      TextView balanceNaira, TextView balanceTxt, CheckBox balanceVisibility,
      ShimmerFrameLayout circleLoadingLayout, TextView currencySign,
      ExtendedFloatingActionButton fab, ImageView hideImg, Group myCirclesGroup,
      TextView myCirclesHeader, TextView otherCirclesHeader, RecyclerView rvMyCircles,
      RecyclerView rvOtherCircles, SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.balanceGroup = balanceGroup;
    this.balanceKobo = balanceKobo;
    this.balanceNaira = balanceNaira;
    this.balanceTxt = balanceTxt;
    this.balanceVisibility = balanceVisibility;
    this.circleLoadingLayout = circleLoadingLayout;
    this.currencySign = currencySign;
    this.fab = fab;
    this.hideImg = hideImg;
    this.myCirclesGroup = myCirclesGroup;
    this.myCirclesHeader = myCirclesHeader;
    this.otherCirclesHeader = otherCirclesHeader;
    this.rvMyCircles = rvMyCircles;
    this.rvOtherCircles = rvOtherCircles;
    this.swipeContainer = swipeContainer;
  }

  /**
   * rootView must be a CoordinatorLayout that contains every id below. Lookups stop at the first
   * miss; for example, if balance_txt is absent, the two earlier lookups succeed, id holds
   * balance_txt when the break runs, and later ids are never searched.
   */
  public static CirclesBinding bind(View rootView) {
    // Each id is stored before its lookup so the first missing view can be named in the error.
    int id;
    // Breaking out of this labeled block skips the return and jumps to the throw; success always
    // ends in the return.
    missingId: {
      id = R.id.balance_group;
      Group balanceGroup = (Group) ViewFinder.findChildViewById(rootView, id);
      if (balanceGroup == null) {
        break missingId;
      }

      id = R.id.balance_kobo;
      TextView balanceKobo = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (balanceKobo == null) {
        break missingId;
      }

      id = R.id.balance_naira;
      TextView balanceNaira = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (balanceNaira == null) {
        break missingId;
      }

      id = R.id.balance_txt;
      TextView balanceTxt = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (balanceTxt == null) {
        break missingId;
      }

      id = R.id.balance_visibility;
      CheckBox balanceVisibility = (CheckBox) ViewFinder.findChildViewById(rootView, id);
      if (balanceVisibility == null) {
        break missingId;
      }

      id = R.id.circleLoadingLayout;
      ShimmerFrameLayout circleLoadingLayout =
          (ShimmerFrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (circleLoadingLayout == null) {
        break missingId;
      }

      // The field currencySign is bound to the id currency_sign_id2, so the id name and the field
      // name differ here.
      id = R.id.currency_sign_id2;
      TextView currencySign = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (currencySign == null) {
        break missingId;
      }

      id = R.id.fab;
      ExtendedFloatingActionButton fab =
          (ExtendedFloatingActionButton) ViewFinder.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.hide_img;
      ImageView hideImg = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (hideImg == null) {
        break missingId;
      }

      id = R.id.my_circles_group;
      Group myCirclesGroup = (Group) ViewFinder.findChildViewById(rootView, id);
      if (myCirclesGroup == null) {
        break missingId;
      }

      id = R.id.my_circles_header;
      TextView myCirclesHeader = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (myCirclesHeader == null) {
        break missingId;
      }

      id = R.id.other_circles_header;
      TextView otherCirclesHeader = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (otherCirclesHeader == null) {
        break missingId;
      }

      // The two RecyclerViews are bound here without adapters or layout managers, which callers
      // must set after bind.
      id = R.id.rv_my_circles;
      RecyclerView rvMyCircles = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (rvMyCircles == null) {
        break missingId;
      }

      id = R.id.rv_other_circles;
      RecyclerView rvOtherCircles = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (rvOtherCircles == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer =
          (SwipeRefreshLayout) ViewFinder.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Runs only when all fifteen lookups succeeded; a root that is not a CoordinatorLayout makes
      // this cast throw ClassCastException.
      return new CirclesBinding((CoordinatorLayout) rootView, balanceGroup, balanceKobo,
          balanceNaira, balanceTxt, balanceVisibility, circleLoadingLayout, currencySign, fab,
          hideImg, myCirclesGroup, myCirclesHeader, otherCirclesHeader, rvMyCircles, rvOtherCircles,
          swipeContainer);
    }
    // Resolves the last id tried into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carries the missing name instead of bind returning a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
