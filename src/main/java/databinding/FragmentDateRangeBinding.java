/*
 * Collects the date-range screen's views into final fields when bound: bind casts the root to a
 * LinearLayout, and the constructor looks up all thirteen children by ID, once. The fields come in
 * sets named option, label and tick for last week, last month, last quarter and a chosen date,
 * plus the chosen-range text and the submit button. The class does not implement ViewBinding, so
 * callers use it through its own getRoot.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

/** The views of fragment_date_range that the statement's date-range screen reads. */
public final class FragmentDateRangeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TextView lastWeekOption;
  @NonNull public final TextView lastMonthOption;
  @NonNull public final TextView lastQuarterOption;
  @NonNull public final TextView chooseDateOption;
  @NonNull public final MaterialButton submitButton;
  @NonNull public final TextView lastWeekLabel;
  @NonNull public final TextView lastMonthLabel;
  @NonNull public final TextView lastQuarterLabel;
  @NonNull public final ImageView lastWeekTick;
  @NonNull public final ImageView lastMonthTick;
  @NonNull public final ImageView lastQuarterTick;
  @NonNull public final TextView chosenRangeText;
  @NonNull public final ImageView chooseDateTick;

  private FragmentDateRangeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Each lookup is typed by the field it fills, so a view of a different class under that ID
    // throws ClassCastException during bind rather than later.
    lastWeekOption = rootView.findViewById(R.id.last_week_option);
    lastMonthOption = rootView.findViewById(R.id.last_month_option);
    lastQuarterOption = rootView.findViewById(R.id.last_quarter_option);
    chooseDateOption = rootView.findViewById(R.id.choose_date_option);
    submitButton = rootView.findViewById(R.id.submit_button);
    lastWeekLabel = rootView.findViewById(R.id.last_week_label);
    lastMonthLabel = rootView.findViewById(R.id.last_month_label);
    lastQuarterLabel = rootView.findViewById(R.id.last_quarter_label);
    lastWeekTick = rootView.findViewById(R.id.last_week_tick);
    lastMonthTick = rootView.findViewById(R.id.last_month_tick);
    lastQuarterTick = rootView.findViewById(R.id.last_quarter_tick);
    chosenRangeText = rootView.findViewById(R.id.chosen_range_text);
    chooseDateTick = rootView.findViewById(R.id.choose_date_tick);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDateRangeBinding bind(@NonNull View rootView) {
    // Precondition: rootView must be the LinearLayout root of this layout; a root of any other
    // class fails the cast.
    return new FragmentDateRangeBinding((LinearLayout) rootView);
  }
}
