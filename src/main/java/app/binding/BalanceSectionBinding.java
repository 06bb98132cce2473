/*
 * Binds an already inflated balance-section layout whose root is a SwipeRefreshLayout. bind looks
 * up ten required child views in a fixed order and stops at the first one that is absent, throwing
 * a NullPointerException that carries that id's resource name. When every view is found, it builds
 * a holder of them whose fields cannot be reassigned. The root appears twice in the holder, as the
 * private rootView and as the public refreshLayout.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldavik.android.R;

/**
 * Holds references to the root view and to the views of the layout that have an id.
 */
public final class BalanceSectionBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView actionCardsRecycler;

  @NonNull
  public final Group balanceGroup;

  @NonNull
  public final TextView balanceKobo;

  @NonNull
  public final TextView balanceNaira;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final CheckBox balanceVisibility;

  @NonNull
  public final TextView currencySign;

  @NonNull
  public final ImageView hideImage;

  @NonNull
  public final RecyclerView mySportCirclesRecycler;

  @NonNull
  public final TextView otherSportCirclesHeader;

  /**
   * Same object as rootView: bind gets it by casting the root, not by a child lookup.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Parameter order differs from field order, with otherSportCirclesHeader before
   * actionCardsRecycler; arguments are positional and many share the TextView type, so a reordered
   * call still compiles but binds the wrong views.
   */
  private BalanceSectionBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Group balanceGroup, @NonNull TextView balanceKobo, @NonNull TextView balanceNaira,
      @NonNull TextView balanceText, @NonNull CheckBox balanceVisibility,
      @NonNull TextView currencySign, @NonNull ImageView hideImage,
      @NonNull TextView otherSportCirclesHeader, @NonNull RecyclerView actionCardsRecycler,
      @NonNull RecyclerView mySportCirclesRecycler, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.actionCardsRecycler = actionCardsRecycler;
    this.balanceGroup = balanceGroup;
    this.balanceKobo = balanceKobo;
    this.balanceNaira = balanceNaira;
    this.balanceText = balanceText;
    this.balanceVisibility = balanceVisibility;
    this.currencySign = currencySign;
    this.hideImage = hideImage;
    this.mySportCirclesRecycler = mySportCirclesRecycler;
    this.otherSportCirclesHeader = otherSportCirclesHeader;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static BalanceSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Labeled block: every break jumps past the return to the throw below, with id still holding
    // the lookup that failed; reaching the return means every lookup found a view.
    missingId: {
      id = R.id.balance_group;
      // Each cast assumes the found view has that class; a view with this id but another type
      // throws ClassCastException rather than the missing-view error.
      Group balanceGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (balanceGroup == null) {
        break missingId;
      }

      id = R.id.balance_kobo;
      TextView balanceKobo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (balanceKobo == null) {
        break missingId;
      }

      id = R.id.balance_naira;
      TextView balanceNaira = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (balanceNaira == null) {
        break missingId;
      }

      id = R.id.balance_txt;
      TextView balanceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.balance_visibility;
      CheckBox balanceVisibility = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (balanceVisibility == null) {
        break missingId;
      }

      // The currency sign is bound under the id currency_sign_id2, the same id
      // FragmentPodDetailsBinding binds as currencySignId2; each bind searches only under the root
      // it is given.
      id = R.id.currency_sign_id2;
      TextView currencySign = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (currencySign == null) {
        break missingId;
      }

      id = R.id.hide_img;
      ImageView hideImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hideImage == null) {
        break missingId;
      }

      id = R.id.other_sport_circles_header;
      TextView otherSportCirclesHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (otherSportCirclesHeader == null) {
        break missingId;
      }

      id = R.id.rv_action_cards_recycler;
      RecyclerView actionCardsRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionCardsRecycler == null) {
        break missingId;
      }

      id = R.id.rv_my_sport_circles;
      RecyclerView mySportCirclesRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mySportCirclesRecycler == null) {
        break missingId;
      }

      // The root itself is cast rather than searched for; if it is not a SwipeRefreshLayout, the
      // cast throws ClassCastException after all ten lookups have succeeded.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      return new BalanceSectionBinding((SwipeRefreshLayout) rootView, balanceGroup, balanceKobo,
          balanceNaira, balanceText, balanceVisibility, currencySign, hideImage,
          otherSportCirclesHeader, actionCardsRecycler, mySportCirclesRecycler, refreshLayout);
    }
    // Example: if balance_group is found but balance_kobo is not, id holds R.id.balance_kobo, and
    // getResourceName yields a string of the form package:id/balance_kobo, which is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
