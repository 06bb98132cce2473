/*
 * Wraps the verification layout and resolves two text inputs, a toggle button, a details container
 * and a verify button once, in the constructor. bind casts the root to LinearLayout, so a root of
 * another type throws ClassCastException.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import com.beldavik.android.R;

/** The views of fragment_stash_verify_bvn: the BVN, the date of birth with its show/hide toggle, and Verify. */
public final class FragmentStashVerifyBvnBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  /**
   * Holds the view with id account_number_input; the field name follows that id.
   */
  @NonNull public final com.google.android.material.textfield.TextInputEditText accountNumberInput;
  /**
   * The toggle is only found here; what it changes on tap is set by the screen.
   */
  @NonNull public final com.google.android.material.button.MaterialButton togglePasswordButton;
  @NonNull public final android.widget.LinearLayout detailsContainer;
  @NonNull public final com.google.android.material.textfield.TextInputEditText dobField;
  @NonNull public final com.google.android.material.button.MaterialButton verifyButton;

  private FragmentStashVerifyBvnBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    accountNumberInput = rootView.findViewById(R.id.account_number_input);
    togglePasswordButton = rootView.findViewById(R.id.toggle_password_button);
    // A LinearLayout, so its visibility governs every view nested inside it.
    detailsContainer = rootView.findViewById(R.id.details_container);
    dobField = rootView.findViewById(R.id.dob_field);
    verifyButton = rootView.findViewById(R.id.verify_button);
  }

  @NonNull public android.widget.LinearLayout getRoot() { return rootView; }

  /**
   * Throws ClassCastException if the root isn't a LinearLayout.
   */
  @NonNull public static FragmentStashVerifyBvnBinding bind(@NonNull View view) { return new FragmentStashVerifyBvnBinding((android.widget.LinearLayout) view); }
}
