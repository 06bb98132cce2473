/*
 * Wraps a list screen rooted at a LinearLayout: a floating action button, a RecyclerView, a
 * SwipeRefreshLayout, a progress bar and a nested empty-state holder. The constructor resolves the
 * top-level views, then builds EmptyLayout from the empty_layout subtree, and EmptyLayout resolves
 * its own image, texts and button. The class isn't final and its constructor is package-private,
 * so it can be subclassed or built within the package without bind.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.beldavik.android.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/** The views of fragment_periodic_plans (and of fragment_all_circles, which holds the same): a list with its button and empty state. */
public class FragmentPeriodicPlansBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ExtendedFloatingActionButton fab;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final SwipeRefreshLayout swipeRefreshLayout;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final EmptyLayout emptyLayout;

  /**
   * Package-private, so code in this package can build it straight from a LinearLayout.
   */
  FragmentPeriodicPlansBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    fab = rootView.findViewById(R.id.fab);
    recyclerView = rootView.findViewById(R.id.recycler_view);
    swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
    progressBar = rootView.findViewById(R.id.progress_bar);
    // findViewById's result is inferred as the LinearLayout that EmptyLayout takes, so a view of
    // another type at that id throws ClassCastException here.
    emptyLayout = new EmptyLayout(rootView.findViewById(R.id.empty_layout));
  }

  @NonNull public LinearLayout getRoot() { return rootView; }

  @NonNull public static FragmentPeriodicPlansBinding bind(@NonNull View view) { return new FragmentPeriodicPlansBinding((LinearLayout) view); }

  /** layout_empty_plans: what shows when the list is empty. */
  public static final class EmptyLayout {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView emptyImage;
    @NonNull public final TextView titleText;
    @NonNull public final TextView descriptionText;
    @NonNull public final Button actionButton;

    EmptyLayout(@NonNull LinearLayout rootView) {
      this.rootView = rootView;
      // These lookups search only under the empty layout's own root, so ids such as action_button
      // here don't collide with the same ids elsewhere in the screen.
      emptyImage = rootView.findViewById(R.id.empty_image);
      titleText = rootView.findViewById(R.id.title_text);
      descriptionText = rootView.findViewById(R.id.description_text);
      actionButton = rootView.findViewById(R.id.action_button);
    }

    /**
     * Returns the empty-state root, whose visibility shows or hides the whole empty state at once.
     */
    @NonNull public LinearLayout getRoot() { return rootView; }
  }
}
