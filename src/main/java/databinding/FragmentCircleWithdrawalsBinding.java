/*
 * Wraps an inflated fragment_circle_withdrawals view and keeps a list, an empty-state text and a
 * loading container, each looked up by id once. It implements ViewBinding with a LinearLayout
 * root, and bind is its only entry.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.beldavik.android.R;

/** The views of fragment_circle_withdrawals that its screen reads. */
public final class FragmentCircleWithdrawalsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A RecyclerView shows nothing until its adapter and layout manager are set; the binding only
   * finds it.
   */
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final TextView emptyText;
  /**
   * Typed as LinearLayout, so anything placed inside it in the layout shows or hides with it.
   */
  @NonNull public final LinearLayout loadingView;

  private FragmentCircleWithdrawalsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    recyclerView = rootView.findViewById(R.id.recycler_view);
    emptyText = rootView.findViewById(R.id.empty_text);
    loadingView = rootView.findViewById(R.id.loading_view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCircleWithdrawalsBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout throws ClassCastException.
    return new FragmentCircleWithdrawalsBinding((LinearLayout) rootView);
  }
}
