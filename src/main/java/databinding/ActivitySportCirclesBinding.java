/*
 * Binds activity_sport_circles: the toolbar, the swipe-refresh container and the rvtags
 * RecyclerView, each found once in the constructor, with rootLayout and getRoot both giving the
 * LinearLayout root. inflate resolves layout params against a parent when one is given and
 * attaches only if asked, and bind wraps a root inflated elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;

/** The views of activity_sport_circles: the sports to save with. */
public final class ActivitySportCirclesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final LinearLayout rootLayout;
  @NonNull public final MaterialToolbar toolbar;
  @NonNull public final SwipeRefreshLayout swipeRefreshLayout;
  @NonNull public final RecyclerView rvtags;

  private ActivitySportCirclesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    rootLayout = rootView;
    toolbar = rootView.findViewById(R.id.toolbar);
    swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
    rvtags = rootView.findViewById(R.id.rvtags);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportCirclesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportCirclesBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sport_circles, parent, false);
    // attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ActivitySportCirclesBinding bind(@NonNull View rootView) {
    // Throws ClassCastException unless rootView is a LinearLayout.
    return new ActivitySportCirclesBinding((LinearLayout) rootView);
  }
}
