/*
 * Binds a leaderboard layout whose root is a SwipeRefreshLayout, combining a nested BalanceBinding
 * for the balance_item view with a RecyclerView list. bind finds balance_item, binds it through
 * BalanceBinding.bind, and then finds the list. The swipe container is the root itself, so
 * rootView and swipeContainer hold the same object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldavik.android.R;

import views.ViewFinder;

public final class LeaderBoardBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final BalanceBinding balanceItem;

  @NonNull
  public final RecyclerView leaderBoardList;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private LeaderBoardBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull BalanceBinding balanceItem, @NonNull RecyclerView leaderBoardList,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.balanceItem = balanceItem;
    this.leaderBoardList = leaderBoardList;
    this.swipeContainer = swipeContainer;
  }

  @NonNull
  public static LeaderBoardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.balance_item;
      View balanceItem = ViewFinder.find(rootView, id);
      if (balanceItem == null) {
        break missingId;
      }
      // Runs before the list lookup, so any exception from BalanceBinding.bind propagates from
      // here and leader_board_list is never checked.
      BalanceBinding binding_balanceItem = BalanceBinding.bind(balanceItem);

      id = R.id.leader_board_list;
      RecyclerView leaderBoardList = (RecyclerView) ViewFinder.find(rootView, id);
      if (leaderBoardList == null) {
        break missingId;
      }

      // No lookup is done here: the root is cast, so a root that is not a SwipeRefreshLayout
      // throws ClassCastException.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      return new LeaderBoardBinding((SwipeRefreshLayout) rootView, binding_balanceItem,
          leaderBoardList, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
