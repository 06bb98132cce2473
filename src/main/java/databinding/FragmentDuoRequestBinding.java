/*
 * Binds one tab of duo requests: inflate builds fragment_duo_request without attaching it and
 * optionally adds it to the parent. Then bind casts the root to a LinearLayout, and the
 * constructor finds the list, the loading layout, the swipe-refresh wrapper and the extended
 * invite button by ID. The views are looked up once into final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.beldavik.android.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/** The views of fragment_duo_request, one tab of duo requests. */
public final class FragmentDuoRequestBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final RecyclerView recyclerView;
  @NonNull public final LinearLayout loadingLayout;
  @NonNull public final SwipeRefreshLayout swipeRefresh;
  @NonNull public final ExtendedFloatingActionButton inviteFabButton;

  private FragmentDuoRequestBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Lookups run only at construction, so views added to the tree later are not picked up by this
    // binding.
    recyclerView = rootView.findViewById(R.id.recycler_view);
    loadingLayout = rootView.findViewById(R.id.loading_layout);
    swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
    inviteFabButton = rootView.findViewById(R.id.invite_fab_button);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDuoRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false; a null parent is allowed only while
    // attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDuoRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_duo_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDuoRequestBinding bind(@NonNull View view) {
    return new FragmentDuoRequestBinding((LinearLayout) view);
  }
}
