/*
 * Binds the views of a list screen that has three sections: a personal list plus received and sent
 * lists, each with a loading placeholder, along with a refresh container, a floating button and a
 * view-all link. The only entry point is bind, so the layout must already be inflated and its root
 * passed in. bind looks up eighteen child views in a fixed order and returns a binding only when
 * every one is found. A missing view stops the remaining lookups and raises a NullPointerException
 * naming it, and the root must be a CoordinatorLayout, which is checked by a cast once all lookups
 * pass.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldavik.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import views.ViewFinder;

public final class DuoListBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  /**
   * Placeholder and list for the first section. They are bound from the my_duo ids, so here the
   * field names and the resource names differ.
   */
  @NonNull
  public final ShimmerFrameLayout duoLoadingLayout;

  @NonNull
  public final RecyclerView duoRecyclerView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * The received section is built from a header, two dividers, a Group, a loading placeholder and
   * a list. The sent fields below mirror this set one for one.
   */
  @NonNull
  public final TextView receivedCategoryHeader;

  /**
   * Declared as plain View, so the layout may use any view class for the dividers.
   */
  @NonNull
  public final View receivedDividerOne;

  @NonNull
  public final View receivedDividerTwo;

  /**
   * A ConstraintLayout Group is a helper that applies its visibility to every view the layout
   * lists in it. Toggling this one field can therefore show or hide several received-section views
   * together.
   */
  @NonNull
  public final Group receivedDuoGroup;

  @NonNull
  public final ShimmerFrameLayout receivedLoadingLayout;

  @NonNull
  public final RecyclerView receivedRecyclerView;

  @NonNull
  public final TextView sentCategoryHeader;

  @NonNull
  public final View sentDividerOne;

  @NonNull
  public final View sentDividerTwo;

  /**
   * Counterpart of receivedDuoGroup for the sent section. It controls whichever views the layout
   * lists in it.
   */
  @NonNull
  public final Group sentDuoGroup;

  @NonNull
  public final ShimmerFrameLayout sentLoadingLayout;

  @NonNull
  public final RecyclerView sentRecyclerView;

  /**
   * Wraps the scrolling content and provides the pull-to-refresh gesture.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView viewAllDuos;

  private DuoListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton fab,
      @NonNull ShimmerFrameLayout duoLoadingLayout, @NonNull RecyclerView duoRecyclerView,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView receivedCategoryHeader,
      @NonNull View receivedDividerOne, @NonNull View receivedDividerTwo,
      @NonNull Group receivedDuoGroup, @NonNull ShimmerFrameLayout receivedLoadingLayout,
      @NonNull RecyclerView receivedRecyclerView, @NonNull TextView sentCategoryHeader,
      @NonNull View sentDividerOne, @NonNull View sentDividerTwo, @NonNull Group sentDuoGroup,
      @NonNull ShimmerFrameLayout sentLoadingLayout, @NonNull RecyclerView sentRecyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AppCompatTextView viewAllDuos) {
    this.rootView = rootView;
    this.fab = fab;
    this.duoLoadingLayout = duoLoadingLayout;
    this.duoRecyclerView = duoRecyclerView;
    this.nestedScrollView = nestedScrollView;
    this.receivedCategoryHeader = receivedCategoryHeader;
    this.receivedDividerOne = receivedDividerOne;
    this.receivedDividerTwo = receivedDividerTwo;
    this.receivedDuoGroup = receivedDuoGroup;
    this.receivedLoadingLayout = receivedLoadingLayout;
    this.receivedRecyclerView = receivedRecyclerView;
    this.sentCategoryHeader = sentCategoryHeader;
    this.sentDividerOne = sentDividerOne;
    this.sentDividerTwo = sentDividerTwo;
    this.sentDuoGroup = sentDuoGroup;
    this.sentLoadingLayout = sentLoadingLayout;
    this.sentRecyclerView = sentRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewAllDuos = viewAllDuos;
  }

  @NonNull
  public static DuoListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break exits this block before the constructor runs, and id keeps the resource that was not
    // found.
    missingId: {
      id = R.id.fab;
      ExtendedFloatingActionButton fab = ViewFinder.findChildViewById(rootView, R.id.fab);
      if (fab == null) {
        break missingId;
      }

      id = R.id.my_duo_loading_layout;
      ShimmerFrameLayout duoLoadingLayout = ViewFinder.findChildViewById(rootView, R.id.my_duo_loading_layout);
      if (duoLoadingLayout == null) {
        break missingId;
      }

      id = R.id.my_duo_recycler_view;
      RecyclerView duoRecyclerView = ViewFinder.findChildViewById(rootView, R.id.my_duo_recycler_view);
      if (duoRecyclerView == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewFinder.findChildViewById(rootView, R.id.nested_scroll_view);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.receivedCategoryHeader;
      TextView receivedCategoryHeader = ViewFinder.findChildViewById(rootView, R.id.receivedCategoryHeader);
      if (receivedCategoryHeader == null) {
        break missingId;
      }

      id = R.id.received_divider_one;
      View receivedDividerOne = ViewFinder.findChildViewById(rootView, R.id.received_divider_one);
      if (receivedDividerOne == null) {
        break missingId;
      }

      id = R.id.received_divider_two;
      View receivedDividerTwo = ViewFinder.findChildViewById(rootView, R.id.received_divider_two);
      if (receivedDividerTwo == null) {
        break missingId;
      }

      // Groups are looked up like any other child because a Group is itself a View in the
      // hierarchy.
      id = R.id.received_duo_group;
      Group receivedDuoGroup = ViewFinder.findChildViewById(rootView, R.id.received_duo_group);
      if (receivedDuoGroup == null) {
        break missingId;
      }

      id = R.id.received_loading_layout;
      ShimmerFrameLayout receivedLoadingLayout = ViewFinder.findChildViewById(rootView, R.id.received_loading_layout);
      if (receivedLoadingLayout == null) {
        break missingId;
      }

      id = R.id.received_recycler_view;
      RecyclerView receivedRecyclerView = ViewFinder.findChildViewById(rootView, R.id.received_recycler_view);
      if (receivedRecyclerView == null) {
        break missingId;
      }

      id = R.id.sentCategoryHeader;
      TextView sentCategoryHeader = ViewFinder.findChildViewById(rootView, R.id.sentCategoryHeader);
      if (sentCategoryHeader == null) {
        break missingId;
      }

      id = R.id.sent_divider_one;
      View sentDividerOne = ViewFinder.findChildViewById(rootView, R.id.sent_divider_one);
      if (sentDividerOne == null) {
        break missingId;
      }

      id = R.id.sent_divider_two;
      View sentDividerTwo = ViewFinder.findChildViewById(rootView, R.id.sent_divider_two);
      if (sentDividerTwo == null) {
        break missingId;
      }

      id = R.id.sent_duo_group;
      Group sentDuoGroup = ViewFinder.findChildViewById(rootView, R.id.sent_duo_group);
      if (sentDuoGroup == null) {
        break missingId;
      }

      id = R.id.sent_loading_layout;
      ShimmerFrameLayout sentLoadingLayout = ViewFinder.findChildViewById(rootView, R.id.sent_loading_layout);
      if (sentLoadingLayout == null) {
        break missingId;
      }

      id = R.id.sent_recycler_view;
      RecyclerView sentRecyclerView = ViewFinder.findChildViewById(rootView, R.id.sent_recycler_view);
      if (sentRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewFinder.findChildViewById(rootView, R.id.swipe_refresh_layout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.view_all_duos;
      AppCompatTextView viewAllDuos = ViewFinder.findChildViewById(rootView, R.id.view_all_duos);
      if (viewAllDuos == null) {
        break missingId;
      }

      // Several adjacent arguments share a type, such as the two divider Views and the three
      // RecyclerViews. Swapping any two of them still compiles but binds the wrong view to a
      // field, so this order must match the constructor's parameter order exactly.
      return new DuoListBinding((CoordinatorLayout) rootView, fab, duoLoadingLayout,
          duoRecyclerView, nestedScrollView,
          receivedCategoryHeader, receivedDividerOne, receivedDividerTwo, receivedDuoGroup,
          receivedLoadingLayout, receivedRecyclerView, sentCategoryHeader, sentDividerOne,
          sentDividerTwo, sentDuoGroup, sentLoadingLayout, sentRecyclerView, swipeRefreshLayout,
          viewAllDuos);
    }
    // Example: if received_divider_two is absent, id still holds that resource when the break
    // fires. None of the sent-section lookups run, and the message names received_divider_two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
