/*
 * Holds the views of the fragment_transfer_to_user layout, each looked up once by id under a
 * LinearLayout root. The two inflate methods build the view tree, attach it to a parent only when
 * asked, and pass the root to bind. bind casts the root and calls the private constructor, which
 * does every lookup. Callers then read the public final fields and hand getRoot() to the screen.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.beldavik.android.R;

/** The views of fragment_transfer_to_user. */
public final class TransferToUserBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.TextView recipientName;
  @NonNull public final com.google.android.material.textfield.TextInputEditText amountInput;
  @NonNull public final android.widget.ImageView recipientAvatar;
  @NonNull public final com.google.android.material.textfield.TextInputLayout descriptionLayout;
  @NonNull public final com.google.android.material.textfield.TextInputEditText descriptionInput;
  @NonNull public final com.google.android.material.chip.ChipGroup amountChips;
  @NonNull public final androidx.constraintlayout.widget.Group amountGroup;
  @NonNull public final android.widget.LinearLayout amountContainer;
  @NonNull public final com.google.android.material.button.MaterialButton continueBtn;
  @NonNull public final android.widget.TextView balanceText;
  @NonNull public final android.widget.TextView amountLabel;

  /**
   * Each child is found by id under this root, so the lookups only succeed for a tree inflated
   * from this layout.
   */
  private TransferToUserBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    recipientName = rootView.findViewById(R.id.recipient_name);
    amountInput = rootView.findViewById(R.id.amount_input);
    recipientAvatar = rootView.findViewById(R.id.recipient_avatar);
    descriptionLayout = rootView.findViewById(R.id.description_layout);
    descriptionInput = rootView.findViewById(R.id.description_input);
    amountChips = rootView.findViewById(R.id.amount_chips);
    amountGroup = rootView.findViewById(R.id.amount_group);
    amountContainer = rootView.findViewById(R.id.amount_container);
    continueBtn = rootView.findViewById(R.id.continue_btn);
    balanceText = rootView.findViewById(R.id.balance_text);
    amountLabel = rootView.findViewById(R.id.amount_label);
  }

  @NonNull public android.widget.LinearLayout getRoot() { return rootView; }

  /**
   * Without a parent the root gets no layout params from a container and stays detached.
   */
  @NonNull public static TransferToUserBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static TransferToUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the root take its layout params from the parent without
    // being added; adding happens on the next line only when asked.
    View root = inflater.inflate(R.layout.fragment_transfer_to_user, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * The view must be this layout's LinearLayout root; any other view type makes the cast throw
   * ClassCastException.
   */
  @NonNull public static TransferToUserBinding bind(@NonNull View view) { return new TransferToUserBinding((android.widget.LinearLayout) view); }
}
