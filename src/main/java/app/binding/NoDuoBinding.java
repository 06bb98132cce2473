/*
 * Binds a refreshable screen with a shimmer loading layout, a RecyclerView and an empty-state
 * group with image, text and continue button. bind requires the root to be a SwipeRefreshLayout
 * and also exposes that same root as swipeRefresh, alongside the six children it looks up by id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class NoDuoBinding {
  private final SwipeRefreshLayout rootView;

  public final AppCompatButton continueButton;

  public final ImageView ivNoDuo;

  public final ShimmerFrameLayout loadingLayout;

  public final Group noDuoGroup;

  public final RecyclerView recyclerView;

  /**
   * Refers to the same object as rootView, so refresh listeners and the refreshing flag set
   * through it act on the root.
   */
  public final SwipeRefreshLayout swipeRefresh;

  public final TextView tvNoDuo;

  private NoDuoBinding(SwipeRefreshLayout rootView,
      AppCompatButton continueButton, ImageView ivNoDuo,
      ShimmerFrameLayout loadingLayout, Group noDuoGroup,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
      TextView tvNoDuo) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.ivNoDuo = ivNoDuo;
    this.loadingLayout = loadingLayout;
    this.noDuoGroup = noDuoGroup;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tvNoDuo = tvNoDuo;
  }

  public static NoDuoBinding bind(View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.continue_button;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.iv_no_duo;
      ImageView ivNoDuo = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDuo == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      ShimmerFrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.no_duo_group;
      Group noDuoGroup = ViewBindings.findChildViewById(rootView, id);
      if (noDuoGroup == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Not looked up by id: the root itself is the swipe layout and the lookups search below the
      // root, so it is obtained by casting instead. A root of another type throws
      // ClassCastException here, before tv_no_duo is checked.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv_no_duo;
      TextView tvNoDuo = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDuo == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field, so rootView and
      // swipeRefresh hold one instance.
      return new NoDuoBinding((SwipeRefreshLayout) rootView, continueButton, ivNoDuo, loadingLayout,
          noDuoGroup, recyclerView, swipeRefresh, tvNoDuo);
    }
    // Only a missing child reaches this point, never a wrong root type, since a failed cast throws
    // directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
