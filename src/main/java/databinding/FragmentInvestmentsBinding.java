/*
 * Binds the investments screen: bind casts the root to a LinearLayout, and the constructor finds
 * the list, the extended action button, the swipe-refresh wrapper and a progress bar by ID. It
 * also wraps the intro_layout view in the nested IntroLayout class. IntroLayout looks up its
 * title, card image, description and start button inside that sub-tree only, so matching IDs
 * outside it are never picked.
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

/** The views of fragment_investments: the investments list, its button and the intro shown when there is none. */
public final class FragmentInvestmentsBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final RecyclerView recyclerInvestments;
  @NonNull public final ExtendedFloatingActionButton investActionButton;
  @NonNull public final SwipeRefreshLayout swipeRefresher;
  @NonNull public final IntroLayout introLayout;
  @NonNull public final ProgressBar progressBar;

  private FragmentInvestmentsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    recyclerInvestments = rootView.findViewById(R.id.recycler_investments);
    investActionButton = rootView.findViewById(R.id.invest_action_button);
    swipeRefresher = rootView.findViewById(R.id.swipe_refresher);
    // The intro view is cast to LinearLayout to fit IntroLayout's constructor, so intro_layout
    // must have a LinearLayout root.
    introLayout = new IntroLayout(rootView.findViewById(R.id.intro_layout));
    progressBar = rootView.findViewById(R.id.progress_bar);
  }

  @NonNull public LinearLayout getRoot() { return rootView; }

  @NonNull public static FragmentInvestmentsBinding bind(@NonNull View view) { return new FragmentInvestmentsBinding((LinearLayout) view); }

  /** layout_plans_intro: a picture, a title, a description and a button to start. */
  public static final class IntroLayout {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView title;
    @NonNull public final ImageView card;
    @NonNull public final TextView description;
    @NonNull public final Button landingButton;

    /**
     * Package-private, so only code in this package can create it; each lookup is typed by its
     * field, for example card must be an ImageView.
     */
    IntroLayout(@NonNull LinearLayout rootView) {
      this.rootView = rootView;
      title = rootView.findViewById(R.id.title);
      card = rootView.findViewById(R.id.card);
      description = rootView.findViewById(R.id.description);
      landingButton = rootView.findViewById(R.id.landing_button);
    }

    @NonNull public LinearLayout getRoot() { return rootView; }
  }
}
