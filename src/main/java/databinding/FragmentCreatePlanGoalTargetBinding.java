/*
 * Caches the goal-target step's views in final fields: bind casts the given root to a
 * LinearLayout, and the private constructor looks up each child by ID once, so later reads need no
 * search. Implementing ViewBinding lets getRoot be used wherever that interface is expected.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** The views of fragment_create_plan_goal_target that the goal target step reads. */
public final class FragmentCreatePlanGoalTargetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TextInputEditText amountInput;
  @NonNull public final TextInputLayout amountLayout;
  @NonNull public final MaterialButton continueButton;
  @NonNull public final TextView goalLabel;
  @NonNull public final TextView helperText;

  private FragmentCreatePlanGoalTargetBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // findViewById's generic result is cast to each field's declared type, so a view of another
    // class under that ID fails here with a ClassCastException.
    amountInput = rootView.findViewById(R.id.amount_input);
    amountLayout = rootView.findViewById(R.id.amount_layout);
    continueButton = rootView.findViewById(R.id.continue_button);
    goalLabel = rootView.findViewById(R.id.goal_label);
    helperText = rootView.findViewById(R.id.helper_text);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatePlanGoalTargetBinding bind(@NonNull View rootView) {
    return new FragmentCreatePlanGoalTargetBinding((LinearLayout) rootView);
  }
}
