/*
 * Wraps a view of fragment_circle_recent_activity that is already inflated, giving typed access to
 * its activity list, its empty-state text and a loading indicator. Only bind is offered, so the
 * caller inflates the layout and passes the result in; the private constructor then looks each
 * view up once by id, anywhere under the root.
 */
package u5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.beldavik.android.R;

/** The views of fragment_circle_recent_activity that its screen reads. */
public final class CircleRecentActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final RecyclerView circleRecentActivityRv;
  @NonNull public final TextView emptyStateCircleRecentActivity;
  @NonNull public final ProgressBar loadingIndicator;

  private CircleRecentActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    circleRecentActivityRv = rootView.findViewById(R.id.circle_recent_activity_rv);
    emptyStateCircleRecentActivity = rootView.findViewById(R.id.empty_state_circle_recent_activity);
    loadingIndicator = rootView.findViewById(R.id.loading_indicator);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleRecentActivityBinding bind(@NonNull View rootView) {
    // Throws ClassCastException unless the root is a LinearLayout; a view missing from the layout
    // leaves its field null.
    return new CircleRecentActivityBinding((LinearLayout) rootView);
  }
}
