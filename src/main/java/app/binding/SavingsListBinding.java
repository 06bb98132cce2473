/*
 * Binds a list screen with a FrameLayout root that holds a shimmer loading placeholder, an
 * empty-state text and a RecyclerView. bind looks up the three children by id in order, reuses the
 * root itself as container, and throws naming the first id not found.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldavik.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import views.ViewFinder;

/**
 * View binding for a layout whose root is a {@link FrameLayout}.
 */
public final class SavingsListBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout loadingLayout;

  @NonNull
  public final TextView noDataTextView;

  /**
   * This is the same object as the private rootView; since there is no getter, it is the public
   * way to reach the root.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView savingsRecycler;

  private SavingsListBinding(@NonNull FrameLayout rootView,
      @NonNull ShimmerFrameLayout loadingLayout, @NonNull TextView noDataTextView,
      @NonNull FrameLayout container, @NonNull RecyclerView savingsRecycler) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.noDataTextView = noDataTextView;
    this.container = container;
    this.savingsRecycler = savingsRecycler;
  }

  @NonNull
  public static SavingsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.loading_layout;
      ShimmerFrameLayout loadingLayout = (ShimmerFrameLayout) ViewFinder.find(rootView, R.id.loading_layout);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.no_data_textview;
      TextView noDataTextView = (TextView) ViewFinder.find(rootView, R.id.no_data_textview);
      if (noDataTextView == null) {
        break missingId;
      }

      // container is taken from the root rather than looked up, so it cannot fail the null check.
      // id still holds R.id.no_data_textview until it is reassigned below.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.savings_recycler;
      RecyclerView savingsRecycler = (RecyclerView) ViewFinder.find(rootView, R.id.savings_recycler);
      if (savingsRecycler == null) {
        break missingId;
      }

      return new SavingsListBinding((FrameLayout) rootView, loadingLayout, noDataTextView, container,
          savingsRecycler);
    }
    // This is reached only after a break, with id naming the lookup that returned null. For
    // example, id is R.id.savings_recycler when only the recycler is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
