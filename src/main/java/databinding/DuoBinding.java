/*
 * Inflates or wraps activity_duo and holds its toolbar and app bar, each found by id once in the
 * constructor. The one-argument inflate passes a null parent and no attach, and both inflate paths
 * finish in bind, so the fields are set the same way every time.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.beldavik.android.R;
import com.google.android.material.appbar.AppBarLayout;

/** The views of activity_duo, the older duo flow's screen: its toolbar over the duo_container nav host. */
public final class DuoBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull public final Toolbar toolbar;
  @NonNull public final AppBarLayout appBarLayout;

  private DuoBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
    toolbar = rootView.findViewById(R.id.toolbar);
    appBarLayout = rootView.findViewById(R.id.app_bar_layout);
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DuoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DuoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout's own root rather than the parent,
    // and that root is what bind casts.
    View root = inflater.inflate(R.layout.activity_duo, parent, false);
    // A true attachToParent needs a non-null parent; addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuoBinding bind(@NonNull View view) {
    // Fails with ClassCastException unless the view is a CoordinatorLayout.
    return new DuoBinding((CoordinatorLayout) view);
  }
}
