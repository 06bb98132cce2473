/*
 * Binds the sport circles screen: the action card and circle lists, the refresh layout, the
 * header, and the naira, kobo and visibility controls of the balance. inflate creates the tree
 * from R.layout.fragment_sport_circles and passes its root to bind. bind looks up ten children in
 * a fixed order, stops at the first one that ViewFinder.find returns as null, and otherwise builds
 * the binding through the private constructor. A stopped search ends in a NullPointerException
 * that names the absent resource, so a returned binding has no null child field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldavik.android.R;

import views.ViewFinder;

/**
 * Binding for fragment_sport_circles.xml: one field per view the screen reads. The root must be a LinearLayout.
 */
public final class FragmentSportCirclesBinding {
  private final LinearLayout rootView;

  public final RecyclerView actionCardsRecycler;

  public final Group balanceGroup;

  public final TextView balanceKobo;

  public final TextView balanceNaira;

  public final TextView balanceTxt;

  public final CheckBox balanceVisibility;

  public final ImageView hideImg;

  public final TextView otherSportCirclesHeader;

  public final SwipeRefreshLayout refreshLayout;

  public final RecyclerView rvMySportCircles;

  /**
   * Arguments are positional; two are RecyclerViews and four are TextViews, so swapping a pair of
   * the same type compiles and silently crosses the fields.
   */
  private FragmentSportCirclesBinding(LinearLayout rootView, RecyclerView actionCardsRecycler, Group balanceGroup, TextView balanceKobo, TextView balanceNaira, TextView balanceTxt, CheckBox balanceVisibility, ImageView hideImg, TextView otherSportCirclesHeader, SwipeRefreshLayout refreshLayout, RecyclerView rvMySportCircles) {
    this.rootView = rootView;
    this.actionCardsRecycler = actionCardsRecycler;
    this.balanceGroup = balanceGroup;
    this.balanceKobo = balanceKobo;
    this.balanceNaira = balanceNaira;
    this.balanceTxt = balanceTxt;
    this.balanceVisibility = balanceVisibility;
    this.hideImg = hideImg;
    this.otherSportCirclesHeader = otherSportCirclesHeader;
    this.refreshLayout = refreshLayout;
    this.rvMySportCircles = rvMySportCircles;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSportCirclesBinding inflate(LayoutInflater inflater) {
    // Shorthand for inflating without a parent: no container supplies layout parameters and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  public static FragmentSportCirclesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is handled by hand instead of being passed to inflate, so the returned root
    // is the inflated layout itself; true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sport_circles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSportCirclesBinding bind(View rootView) {
    // id is set before each lookup, so after a break it holds the resource that was not found; for
    // example, a layout lacking refresh_layout fails with a message naming refresh_layout after
    // eight successful lookups.
    int id;
    missingId: {
      id = R.id.action_cards_recycler;
      // The constant passed to find is written out again instead of reusing id; both must name the
      // same resource, or the error message points at the wrong view.
      RecyclerView actionCardsRecycler = ViewFinder.find(rootView, R.id.action_cards_recycler);
      if (actionCardsRecycler == null) {
        break missingId;
      }

      id = R.id.balance_group;
      Group balanceGroup = ViewFinder.find(rootView, R.id.balance_group);
      if (balanceGroup == null) {
        break missingId;
      }

      id = R.id.balance_kobo;
      TextView balanceKobo = ViewFinder.find(rootView, R.id.balance_kobo);
      if (balanceKobo == null) {
        break missingId;
      }

      id = R.id.balance_naira;
      TextView balanceNaira = ViewFinder.find(rootView, R.id.balance_naira);
      if (balanceNaira == null) {
        break missingId;
      }

      id = R.id.balance_txt;
      TextView balanceTxt = ViewFinder.find(rootView, R.id.balance_txt);
      if (balanceTxt == null) {
        break missingId;
      }

      id = R.id.balance_visibility;
      CheckBox balanceVisibility = ViewFinder.find(rootView, R.id.balance_visibility);
      if (balanceVisibility == null) {
        break missingId;
      }

      id = R.id.hide_img;
      ImageView hideImg = ViewFinder.find(rootView, R.id.hide_img);
      if (hideImg == null) {
        break missingId;
      }

      id = R.id.other_sport_circles_header;
      TextView otherSportCirclesHeader = ViewFinder.find(rootView, R.id.other_sport_circles_header);
      if (otherSportCirclesHeader == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewFinder.find(rootView, R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_my_sport_circles;
      RecyclerView rvMySportCircles = ViewFinder.find(rootView, R.id.rv_my_sport_circles);
      if (rvMySportCircles == null) {
        break missingId;
      }

      // The root is cast only here, after all ten children are found, so a root of another type
      // throws ClassCastException rather than the missing-view error.
      return new FragmentSportCirclesBinding((LinearLayout) rootView, actionCardsRecycler, balanceGroup, balanceKobo, balanceNaira, balanceTxt, balanceVisibility, hideImg, otherSportCirclesHeader, refreshLayout, rvMySportCircles);
    }
    // The message carries the full resource name of id, in package:id/entry form, rather than the
    // raw integer.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
