/*
 * Wraps an inflated fragment_circle_creation_savings_frequency view and keeps its daily, weekly
 * and monthly buttons, each looked up by id once. It implements ViewBinding with a LinearLayout
 * root, and bind is its only entry.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

/** The views of fragment_circle_creation_savings_frequency that its screen reads. */
public final class FragmentCircleCreationSavingsFrequencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Three separate buttons with no group field, so keeping a single choice among them is left to
   * their users.
   */
  @NonNull public final MaterialButton btnDaily;
  @NonNull public final MaterialButton btnWeekly;
  @NonNull public final MaterialButton btnMonthly;

  private FragmentCircleCreationSavingsFrequencyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    btnDaily = rootView.findViewById(R.id.btn_daily);
    btnWeekly = rootView.findViewById(R.id.btn_weekly);
    btnMonthly = rootView.findViewById(R.id.btn_monthly);
  }

  /**
   * Narrows ViewBinding's getRoot to LinearLayout, so callers get the concrete type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCircleCreationSavingsFrequencyBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the view is not a LinearLayout.
    return new FragmentCircleCreationSavingsFrequencyBinding((LinearLayout) rootView);
  }
}
