/*
 * Wraps an already inflated layout whose root is a LinearLayout, and looks up a radio group, three
 * frequency choices and a continue button once, in the constructor, so the screen reads them as
 * final fields. bind is the only way to create it, so the caller inflates the layout and passes
 * the root in.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

/** The views of fragment_join_circle_frequency that its screen reads. */
public final class FragmentJoinCircleFrequencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final RadioGroup frequencyRadioGroup;
  @NonNull public final RadioButton dailyRadioButton;
  @NonNull public final RadioButton weeklyRadioButton;
  @NonNull public final RadioButton monthlyRadioButton;
  @NonNull public final MaterialButton continueButton;

  private FragmentJoinCircleFrequencyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // findViewById searches the whole tree under the root and returns null for an id it can't
    // find, so each field relies on the layout containing that id.
    frequencyRadioGroup = rootView.findViewById(R.id.frequency_radio_group);
    dailyRadioButton = rootView.findViewById(R.id.daily_radio_button);
    weeklyRadioButton = rootView.findViewById(R.id.weekly_radio_button);
    monthlyRadioButton = rootView.findViewById(R.id.monthly_radio_button);
    continueButton = rootView.findViewById(R.id.continue_button);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoinCircleFrequencyBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the given view isn't a LinearLayout.
    return new FragmentJoinCircleFrequencyBinding((LinearLayout) rootView);
  }
}
