/*
 * Inflates activity_ambassadors with no parent and holds the LinearLayout root, swipe-refresh
 * container and toolbar, each found by id once in the constructor. Implementing ViewBinding lets
 * it go wherever androidx code expects a binding, with getRoot as the shared entry.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.beldavik.android.R;

/** The views of activity_ambassadors that the ambassadors screen reads. */
public final class ActivityAmbassadorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final SwipeRefreshLayout swipeRefresh;
  @NonNull public final Toolbar toolbar;

  private ActivityAmbassadorsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
    toolbar = rootView.findViewById(R.id.toolbar);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAmbassadorsBinding inflate(@NonNull LayoutInflater inflater) {
    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new ActivityAmbassadorsBinding((LinearLayout) inflater.inflate(R.layout.activity_ambassadors, null, false));
  }
}
