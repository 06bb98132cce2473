/*
 * Inflates or wraps the recipient-option layout and resolves a recipient's name, avatar, email
 * field with its layout, and a continue button. Every factory ends in bind, which casts the root
 * to LinearLayout and runs the constructor's lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.beldavik.android.R;

/** The views of fragment_new_beldavik_user_option. */
public final class FragmentNewCowrywiseUserOptionBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final com.google.android.material.button.MaterialButton continueBtn;
  @NonNull public final android.widget.TextView recipientName;
  @NonNull public final android.widget.ImageView recipientAvatar;
  /**
   * Errors and hints go on this layout; the typed email is read from recipientEmail.
   */
  @NonNull public final com.google.android.material.textfield.TextInputLayout recipientEmailLayout;
  @NonNull public final com.google.android.material.textfield.TextInputEditText recipientEmail;

  private FragmentNewCowrywiseUserOptionBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    continueBtn = rootView.findViewById(R.id.continue_btn);
    recipientName = rootView.findViewById(R.id.recipient_name);
    recipientAvatar = rootView.findViewById(R.id.recipient_avatar);
    recipientEmailLayout = rootView.findViewById(R.id.recipient_email_layout);
    recipientEmail = rootView.findViewById(R.id.recipient_email);
  }

  @NonNull public android.widget.LinearLayout getRoot() { return rootView; }

  /**
   * Inflates with no parent, so the root's layout_ attributes aren't turned into LayoutParams
   * until it is attached.
   */
  @NonNull public static FragmentNewCowrywiseUserOptionBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static FragmentNewCowrywiseUserOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root rather than
    // the parent, which keeps the cast in bind valid.
    View root = inflater.inflate(R.layout.fragment_new_beldavik_user_option, parent, false);
    // With attachToParent true, parent must be non-null.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * Throws ClassCastException for a root that isn't a LinearLayout.
   */
  @NonNull public static FragmentNewCowrywiseUserOptionBinding bind(@NonNull View view) { return new FragmentNewCowrywiseUserOptionBinding((android.widget.LinearLayout) view); }
}
