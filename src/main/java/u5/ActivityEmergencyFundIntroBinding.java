/*
 * Wraps the activity_emergency_fund_intro layout with typed references to its toolbar, picture and
 * start button. inflate builds the tree with no parent, and the private constructor looks each
 * view up once by id, so the fields stay fixed for the life of the binding.
 */
package u5;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

/** The views of activity_emergency_fund_intro: the toolbar, the picture and the start button. */
public final class ActivityEmergencyFundIntroBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final Toolbar toolbar;
  @NonNull public final ImageView imageView;
  @NonNull public final MaterialButton startButton;

  private ActivityEmergencyFundIntroBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    toolbar = rootView.findViewById(R.id.toolbar);
    imageView = rootView.findViewById(R.id.imageView);
    startButton = rootView.findViewById(R.id.start_button);
  }

  @NonNull public LinearLayout getRoot() { return rootView; }

  @NonNull
  public static ActivityEmergencyFundIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams until something attaches it; the root must
    // be a LinearLayout or the cast throws.
    return new ActivityEmergencyFundIntroBinding((LinearLayout) inflater.inflate(R.layout.activity_emergency_fund_intro, null, false));
  }
}
