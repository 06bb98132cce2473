/*
 * Binds the investment-options screen and its empty state: inflate builds the layout without
 * attaching, and bind casts the root to a LinearLayout. The constructor finds the list and bottom
 * bar by ID and wraps the empty_state view in the nested EmptyState class, which looks up its own
 * image, texts and button inside that sub-tree. The outer binding owns the nested one, and both
 * keep their views in final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.beldavik.android.R;

/** The views of fragment_investment_options. */
public final class FragmentInvestmentOptionsBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.LinearLayout container;
  @NonNull public final androidx.recyclerview.widget.RecyclerView recycler;
  @NonNull public final EmptyState emptyState;
  @NonNull public final View bottomBar;

  private FragmentInvestmentOptionsBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    // container is the same object as rootView, not a separate child, so changes through either
    // field affect the same view.
    container = rootView;
    recycler = rootView.findViewById(R.id.recycler);
    // findViewById's result is cast to LinearLayout to fit the EmptyState constructor, so the
    // empty_state view must be a LinearLayout.
    emptyState = new EmptyState(rootView.findViewById(R.id.empty_state));
    bottomBar = rootView.findViewById(R.id.bottom_bar);
  }

  @NonNull public android.widget.LinearLayout getRoot() { return rootView; }

  @NonNull public static FragmentInvestmentOptionsBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static FragmentInvestmentOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_investment_options, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static FragmentInvestmentOptionsBinding bind(@NonNull View view) { return new FragmentInvestmentOptionsBinding((android.widget.LinearLayout) view); }

  /** The empty state shown when there is no investment: its art, texts and button. */
  public static final class EmptyState {
    @NonNull private final android.widget.LinearLayout rootView;
    @NonNull public final android.widget.ImageView image;
    @NonNull public final android.widget.TextView title;
    @NonNull public final android.widget.TextView subtitle;
    @NonNull public final android.widget.Button button;

    /**
     * Package-private, so only code in this package can build it; its lookups search just the
     * empty-state sub-tree.
     */
    EmptyState(@NonNull android.widget.LinearLayout rootView) {
      this.rootView = rootView;
      image = rootView.findViewById(R.id.image);
      title = rootView.findViewById(R.id.title);
      subtitle = rootView.findViewById(R.id.subtitle);
      button = rootView.findViewById(R.id.button);
    }

    @NonNull public android.widget.LinearLayout getRoot() { return rootView; }
  }
}
