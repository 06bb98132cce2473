/*
 * Wraps the username step's layout, rooted at a LinearLayout. The constructor resolves, once, the
 * terms text, the username field with its TextInputLayout and the create-account button. bind is
 * the only factory.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import com.beldavik.android.R;

/** The views of fragment_registration_username: the terms, the username with its layout and Create account. */
public final class FragmentRegistrationUsernameBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.TextView termsandconditions;
  /**
   * Errors and hints go on usernameLayout; the typed text is read from username.
   */
  @NonNull public final com.google.android.material.textfield.TextInputLayout usernameLayout;
  @NonNull public final com.google.android.material.textfield.TextInputEditText username;
  @NonNull public final com.google.android.material.button.MaterialButton createAccountButton;

  private FragmentRegistrationUsernameBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    // The field keeps the id's all-lowercase spelling, so code must refer to it as
    // termsandconditions.
    termsandconditions = rootView.findViewById(R.id.termsandconditions);
    usernameLayout = rootView.findViewById(R.id.username_layout);
    username = rootView.findViewById(R.id.username);
    createAccountButton = rootView.findViewById(R.id.create_account_button);
  }

  @NonNull public android.widget.LinearLayout getRoot() { return rootView; }

  /**
   * Throws ClassCastException for any root that isn't a LinearLayout.
   */
  @NonNull public static FragmentRegistrationUsernameBinding bind(@NonNull View view) { return new FragmentRegistrationUsernameBinding((android.widget.LinearLayout) view); }
}
