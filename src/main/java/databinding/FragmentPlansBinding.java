/*
 * Wraps the plans layout and resolves a ViewPager2 and a TabLayout in the constructor; linking the
 * tabs to the pages is left to the caller.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;
import com.beldavik.android.R;
import com.google.android.material.tabs.TabLayout;

/** The views of fragment_plans: the Plans tab's pages and their tabs. */
public final class FragmentPlansBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ViewPager2 pager;
  @NonNull public final TabLayout tabLayout;

  private FragmentPlansBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    pager = rootView.findViewById(R.id.pager);
    tabLayout = rootView.findViewById(R.id.tab_layout);
  }

  @NonNull public LinearLayout getRoot() { return rootView; }

  /**
   * Throws ClassCastException if the root isn't a LinearLayout.
   */
  @NonNull public static FragmentPlansBinding bind(@NonNull View view) { return new FragmentPlansBinding((LinearLayout) view); }
}
