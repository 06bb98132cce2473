/*
 * Binds the start-date text, the end-date container and its text, a same-day toggle and a continue
 * button of fragment_circle_creation_trip_duration. Only bind is provided, so the layout must be
 * inflated elsewhere. getRoot meets the ViewBinding contract.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

/** The views of fragment_circle_creation_trip_duration that its screen reads. */
public final class CircleCreationTripDurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TextView startDateText;
  /**
   * endDate holds a LinearLayout container, while endDateText is a separate TextView found by its
   * own id.
   */
  @NonNull public final LinearLayout endDate;
  @NonNull public final TextView endDateText;
  @NonNull public final SwitchCompat sameDayToggle;
  @NonNull public final MaterialButton continueButton;

  private CircleCreationTripDurationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    startDateText = rootView.findViewById(R.id.start_date_text);
    endDate = rootView.findViewById(R.id.end_date);
    endDateText = rootView.findViewById(R.id.end_date_text);
    sameDayToggle = rootView.findViewById(R.id.same_day_toggle);
    continueButton = rootView.findViewById(R.id.continue_button);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleCreationTripDurationBinding bind(@NonNull View rootView) {
    // Throws ClassCastException unless the given root is a LinearLayout.
    return new CircleCreationTripDurationBinding((LinearLayout) rootView);
  }
}
