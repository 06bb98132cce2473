/*
 * Binds activity_nest_plan_details: the background, toolbar, plan name and a child card with
 * avatar and name, each looked up once when the binding is made. It wraps the LinearLayout root
 * that inflate creates without a parent and does not implement ViewBinding.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.beldavik.android.R;

/** The views of activity_nest_plan_details: the header (toolbar, plan name, the child's card) above the Nest plan's screens. */
public final class ActivityNestPlanDetailsBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * backgroundView and childCardView are declared as LinearLayout, so if the layout uses another
   * type for either id, the constructor throws ClassCastException on assignment.
   */
  @NonNull public final LinearLayout backgroundView;
  @NonNull public final Toolbar toolbar;
  @NonNull public final TextView planName;
  @NonNull public final LinearLayout childCardView;
  @NonNull public final ImageView childAvatar;
  @NonNull public final TextView childName;

  private ActivityNestPlanDetailsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    backgroundView = rootView.findViewById(R.id.background_view);
    toolbar = rootView.findViewById(R.id.toolbar);
    planName = rootView.findViewById(R.id.plan_name);
    childCardView = rootView.findViewById(R.id.child_card_view);
    childAvatar = rootView.findViewById(R.id.child_avatar);
    childName = rootView.findViewById(R.id.child_name);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNestPlanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityNestPlanDetailsBinding((LinearLayout) inflater.inflate(R.layout.activity_nest_plan_details, null, false));
  }
}
