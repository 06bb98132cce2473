/*
 * Holds direct references to the views of a start-date choice screen: two options, each made of a
 * button, a text and a check image, plus a debit text and a continue button. The only way to build
 * one is bind, which takes an already inflated root and casts it to LinearLayout. The constructor
 * then looks up each child once, so callers read fields instead of searching the tree again. It
 * implements ViewBinding, so getRoot hands back that same LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

/** The views of fragment_join_circle_start_date that its screen reads. */
public final class JoinCircleStartDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final MaterialButton todayButton;
  @NonNull public final TextView todayText;
  @NonNull public final ImageView todayCheck;
  @NonNull public final MaterialButton pickDateButton;
  @NonNull public final TextView preferredDateText;
  @NonNull public final ImageView preferredDateCheck;
  @NonNull public final TextView debitText;
  @NonNull public final MaterialButton continueButton;

  private JoinCircleStartDateBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Each lookup searches only rootView's subtree, so a view with the same id outside it is never
    // found here.
    todayButton = rootView.findViewById(R.id.today_button);
    todayText = rootView.findViewById(R.id.today_text);
    todayCheck = rootView.findViewById(R.id.today_check);
    pickDateButton = rootView.findViewById(R.id.pick_date_button);
    preferredDateText = rootView.findViewById(R.id.preferred_date_text);
    preferredDateCheck = rootView.findViewById(R.id.preferred_date_check);
    debitText = rootView.findViewById(R.id.debit_text);
    continueButton = rootView.findViewById(R.id.continue_button);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The view must be a LinearLayout or the cast throws ClassCastException. Nothing is inflated or
   * attached here; the caller already owns a placed view.
   */
  @NonNull
  public static JoinCircleStartDateBinding bind(@NonNull View rootView) {
    return new JoinCircleStartDateBinding((LinearLayout) rootView);
  }
}
