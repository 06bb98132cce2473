/*
 * Inflates or wraps the savings-options layout and resolves its RecyclerView, two inner
 * LinearLayouts and a nested EmptyState holder. Every factory ends in bind, which casts the root
 * and runs the constructor. The constructor then builds EmptyState from the empty_state subtree,
 * and EmptyState finds its add button.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.beldavik.android.R;

/** The views of fragment_savings_options. */
public final class FragmentSavingsOptionsBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull public final android.widget.LinearLayout plansLayout;
  /**
   * rootLayout comes from a lookup by id, while getRoot returns the view passed in. They are the
   * same object only if the root itself carries root_layout, since findViewById also checks the
   * view it is called on.
   */
  @NonNull public final android.widget.LinearLayout rootLayout;
  @NonNull public final EmptyState emptyState;

  private FragmentSavingsOptionsBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    recyclerView = rootView.findViewById(R.id.recycler_view);
    plansLayout = rootView.findViewById(R.id.plans_layout);
    rootLayout = rootView.findViewById(R.id.root_layout);
    // The found view is taken as the LinearLayout that EmptyState expects, so a view of another
    // type at empty_state throws ClassCastException.
    emptyState = new EmptyState(rootView.findViewById(R.id.empty_state));
  }

  @NonNull public android.widget.LinearLayout getRoot() { return rootView; }

  @NonNull public static FragmentSavingsOptionsBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static FragmentSavingsOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate returning the layout root, which the cast in bind requires;
    // attachment is done by hand on the next line.
    View root = inflater.inflate(R.layout.fragment_savings_options, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static FragmentSavingsOptionsBinding bind(@NonNull View view) { return new FragmentSavingsOptionsBinding((android.widget.LinearLayout) view); }

  /** The empty state shown when there is no plan: its root and its add button. */
  public static final class EmptyState {
    @NonNull private final android.widget.LinearLayout rootView;
    @NonNull public final android.widget.ImageView addButton;

    EmptyState(@NonNull android.widget.LinearLayout rootView) {
      this.rootView = rootView;
      // Searches only under the empty state's own root.
      addButton = rootView.findViewById(R.id.add_button);
    }

    @NonNull public android.widget.LinearLayout getRoot() { return rootView; }
  }
}
