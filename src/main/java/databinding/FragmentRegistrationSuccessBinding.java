/*
 * Wraps the success layout and resolves its single button in the constructor. bind first casts the
 * given root to LinearLayout, so a root of another type throws ClassCastException.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import com.beldavik.android.R;

/** The views of fragment_registration_success: its one button (log in, then get started). */
public final class FragmentRegistrationSuccessBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final com.google.android.material.button.MaterialButton actionButton;

  private FragmentRegistrationSuccessBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    // This class only finds the button; what it does on tap is set by the caller.
    actionButton = rootView.findViewById(R.id.action_button);
  }

  @NonNull public android.widget.LinearLayout getRoot() { return rootView; }

  @NonNull public static FragmentRegistrationSuccessBinding bind(@NonNull View view) { return new FragmentRegistrationSuccessBinding((android.widget.LinearLayout) view); }
}
