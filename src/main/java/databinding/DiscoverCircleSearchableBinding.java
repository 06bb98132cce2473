/*
 * Binds the search input layout and its EditText, a progress bar, an error text and the
 * RecyclerView of circles in activity_discover_circle_searchable, each found once by id under a
 * LinearLayout root. Both inflate methods converge on bind, which casts the root and runs the
 * constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.beldavik.android.R;
import com.google.android.material.textfield.TextInputLayout;

/** The views of activity_discover_circle_searchable: the search field and the circles found. */
public final class DiscoverCircleSearchableBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextInputLayout searchInputLayout;
  /**
   * searchEditText is looked up by its own id beneath the root, not obtained from
   * searchInputLayout.
   */
  @NonNull public final EditText searchEditText;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final TextView errorMessage;
  @NonNull public final RecyclerView circlesList;

  private DiscoverCircleSearchableBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    searchInputLayout = rootView.findViewById(R.id.search_input_layout);
    searchEditText = rootView.findViewById(R.id.search_edit_text);
    progressBar = rootView.findViewById(R.id.progress_bar);
    errorMessage = rootView.findViewById(R.id.error_message);
    circlesList = rootView.findViewById(R.id.circles_list);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverCircleSearchableBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverCircleSearchableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit step below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_discover_circle_searchable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverCircleSearchableBinding bind(@NonNull View rootView) {
    // A root other than LinearLayout throws ClassCastException.
    return new DiscoverCircleSearchableBinding((LinearLayout) rootView);
  }
}
