/*
 * Binds the circle-donation form: bind casts the root to a LinearLayout, and the constructor finds
 * the amount field with its layout, a message field, a checkbox and a button by ID, storing each
 * once in a final field. The class implements ViewBinding, so getRoot also serves callers typed
 * against that interface.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** The views of fragment_join_circle_donation that its screen reads. */
public final class FragmentJoinCircleDonationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TextInputLayout amountTextInputLayout;
  @NonNull public final TextInputEditText amountTextField;
  @NonNull public final TextInputEditText messageTextField;
  @NonNull public final CheckBox anonymousCheckBox;
  @NonNull public final MaterialButton button;

  private FragmentJoinCircleDonationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // The amount and message fields are both TextInputEditText, but only the amount has its
    // TextInputLayout bound here.
    amountTextInputLayout = rootView.findViewById(R.id.amount_text_input_layout);
    amountTextField = rootView.findViewById(R.id.amount_text_field);
    messageTextField = rootView.findViewById(R.id.message_text_field);
    anonymousCheckBox = rootView.findViewById(R.id.anonymous_check_box);
    button = rootView.findViewById(R.id.button);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoinCircleDonationBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout; otherwise the cast throws before any lookup.
    return new FragmentJoinCircleDonationBinding((LinearLayout) rootView);
  }
}
