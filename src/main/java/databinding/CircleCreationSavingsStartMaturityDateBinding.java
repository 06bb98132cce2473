/*
 * Binds the fields of fragment_circle_creation_savings_start_maturity_date: a question text, then
 * three period texts each paired with an ImageView. These are followed by a date text with its own
 * ImageView, a SwitchCompat toggle and a continue button. The class implements ViewBinding, so
 * getRoot is the generic root accessor. It offers only bind, so the layout must be inflated
 * elsewhere before the binding is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

/** The views of fragment_circle_creation_savings_start_maturity_date that its screen reads. */
public final class CircleCreationSavingsStartMaturityDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TextView question;
  @NonNull public final TextView threeMonths;
  @NonNull public final ImageView threeChecked;
  @NonNull public final TextView sixMonths;
  @NonNull public final ImageView sixChecked;
  @NonNull public final TextView oneYear;
  @NonNull public final ImageView yearChecked;
  @NonNull public final TextView datePicker;
  @NonNull public final TextView date;
  @NonNull public final ImageView dateChecked;
  @NonNull public final SwitchCompat savingsToggle;
  @NonNull public final MaterialButton continueButton;

  /**
   * All twelve fields are resolved here at once beneath rootView. datePicker and date are both
   * TextViews, so this binding holds no picker widget.
   */
  private CircleCreationSavingsStartMaturityDateBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    question = rootView.findViewById(R.id.question);
    threeMonths = rootView.findViewById(R.id.three_months);
    threeChecked = rootView.findViewById(R.id.three_checked);
    sixMonths = rootView.findViewById(R.id.six_months);
    sixChecked = rootView.findViewById(R.id.six_checked);
    oneYear = rootView.findViewById(R.id.one_year);
    yearChecked = rootView.findViewById(R.id.year_checked);
    datePicker = rootView.findViewById(R.id.date_picker);
    date = rootView.findViewById(R.id.date);
    dateChecked = rootView.findViewById(R.id.date_checked);
    savingsToggle = rootView.findViewById(R.id.savings_toggle);
    continueButton = rootView.findViewById(R.id.continue_button);
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers get the
   * concrete root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleCreationSavingsStartMaturityDateBinding bind(@NonNull View rootView) {
    // The parameter must already be the layout's LinearLayout root; any other view type throws
    // ClassCastException.
    return new CircleCreationSavingsStartMaturityDateBinding((LinearLayout) rootView);
  }
}
