/*
 * Binds the circle-automation choice screen: bind casts the root to a LinearLayout, and the
 * constructor finds the two buttons by ID once, keeping them in final fields. Implementing
 * ViewBinding lets getRoot serve callers typed against that interface.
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

/** The views of fragment_join_circle_automation that its screen reads. */
public final class FragmentJoinCircleAutomationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final MaterialButton automateButton;
  @NonNull public final MaterialButton skipButton;

  private FragmentJoinCircleAutomationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    automateButton = rootView.findViewById(R.id.automate_button);
    skipButton = rootView.findViewById(R.id.skip_button);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoinCircleAutomationBinding bind(@NonNull View rootView) {
    // A root of any class other than LinearLayout throws ClassCastException.
    return new FragmentJoinCircleAutomationBinding((LinearLayout) rootView);
  }
}
