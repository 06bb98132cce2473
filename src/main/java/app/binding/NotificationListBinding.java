/*
 * Binds an inflated notification list whose root is a SwipeRefreshLayout. It covers an empty-state
 * icon, title and description tied together by a Group, a shimmer loading placeholder, and the
 * RecyclerView for items. bind finds the six children in order, then takes the root itself as the
 * refresh layout. It throws with the first missing id's resource name if any child is absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldavik.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class NotificationListBinding {
  private final SwipeRefreshLayout rootView;

  public final TextView emptyDesc;

  public final ImageView emptyIcon;

  public final Group emptyState;

  public final TextView emptyTitle;

  public final ShimmerFrameLayout loadingLayout;

  public final RecyclerView notificationRecycler;

  public final SwipeRefreshLayout refreshLayout;

  private NotificationListBinding(SwipeRefreshLayout rootView, TextView emptyDesc,
      ImageView emptyIcon, Group emptyState, TextView emptyTitle, ShimmerFrameLayout loadingLayout,
      RecyclerView notificationRecycler, SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyDesc = emptyDesc;
    this.emptyIcon = emptyIcon;
    this.emptyState = emptyState;
    this.emptyTitle = emptyTitle;
    this.loadingLayout = loadingLayout;
    this.notificationRecycler = notificationRecycler;
    this.refreshLayout = refreshLayout;
  }

  /**
   * rootView must be the SwipeRefreshLayout root of the matching layout. Both the private root and
   * the public refreshLayout field come from this one argument.
   */
  public static NotificationListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.empty_desc;
      TextView emptyDesc = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyDesc == null) {
        break missingId;
      }
      id = R.id.empty_icon;
      ImageView emptyIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }
      id = R.id.empty_state;
      // A ConstraintLayout Group is a helper that controls other views by reference. It is found
      // and cast like any other child.
      Group emptyState = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      id = R.id.empty_title;
      TextView emptyTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }
      id = R.id.loading_layout;
      // A view with this id that is not a ShimmerFrameLayout makes the cast throw
      // ClassCastException rather than being reported as missing.
      ShimmerFrameLayout loadingLayout = (ShimmerFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      id = R.id.notification_recycler;
      // This is the last required child. If it is absent, the error names notification_recycler
      // even though the root cast below was never tried.
      RecyclerView notificationRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (notificationRecycler == null) {
        break missingId;
      }
      // The root view itself is the refresh layout.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      // rootView and refreshLayout are the same object cast twice. Refresh listeners set through
      // the public field therefore act on the root.
      return new NotificationListBinding((SwipeRefreshLayout) rootView, emptyDesc, emptyIcon,
          emptyState, emptyTitle, loadingLayout, notificationRecycler, refreshLayout);
    }
    // For example, a missing empty_state yields a message ending in id/empty_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
