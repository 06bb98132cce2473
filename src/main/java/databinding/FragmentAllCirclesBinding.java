/*
 * Binds fragment_all_circles by passing its LinearLayout root to FragmentPeriodicPlansBinding's
 * constructor, so it has only the inherited fields.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;

/** The views of fragment_all_circles: the same as fragment_periodic_plans. */
public final class FragmentAllCirclesBinding extends FragmentPeriodicPlansBinding {
  private FragmentAllCirclesBinding(@NonNull LinearLayout rootView) {
    super(rootView);
  }

  /**
   * A root that is not a LinearLayout throws ClassCastException.
   */
  @NonNull public static FragmentAllCirclesBinding bind(@NonNull View view) { return new FragmentAllCirclesBinding((LinearLayout) view); }
}
