/*
 * Wraps an inflated fragment_circle_creation_savings_duration view and keeps its return-date text
 * and continue button, each looked up by id once. It implements ViewBinding with a LinearLayout
 * root, and bind is its only entry.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

/** The views of fragment_circle_creation_savings_duration that its screen reads. */
public final class FragmentCircleCreationSavingsDurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain TextView, so the date shown there is set as text.
   */
  @NonNull public final TextView returnDate;
  @NonNull public final MaterialButton continueButton;

  private FragmentCircleCreationSavingsDurationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    returnDate = rootView.findViewById(R.id.return_date);
    continueButton = rootView.findViewById(R.id.continue_button);
  }

  /**
   * Returns the LinearLayout type in place of ViewBinding's View, so no cast is needed.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCircleCreationSavingsDurationBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout throws ClassCastException.
    return new FragmentCircleCreationSavingsDurationBinding((LinearLayout) rootView);
  }
}
