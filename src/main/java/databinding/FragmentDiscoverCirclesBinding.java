/*
 * Holds one circles-discovery tab's views: bind casts the root to a LinearLayout, and the
 * constructor finds the refresh wrapper, loading view, empty text and list by ID, storing each
 * once in a final field.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.beldavik.android.R;

/** The views of fragment_discover_circles: one discovery tab's list of circles. */
public final class FragmentDiscoverCirclesBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final SwipeRefreshLayout swipeRefresh;
  @NonNull public final LinearLayout loadingView;
  @NonNull public final TextView emptyText;
  @NonNull public final RecyclerView circlesList;

  private FragmentDiscoverCirclesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
    loadingView = rootView.findViewById(R.id.loading_view);
    emptyText = rootView.findViewById(R.id.empty_text);
    circlesList = rootView.findViewById(R.id.circles_list);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverCirclesBinding bind(@NonNull View rootView) {
    // The cast needs the inflated root to be a LinearLayout; anything else throws
    // ClassCastException before any child is looked up.
    return new FragmentDiscoverCirclesBinding((LinearLayout) rootView);
  }
}
