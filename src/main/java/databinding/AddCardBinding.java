/*
 * Binds add_card's toolbar, three card entry fields and the submit button, all looked up once by
 * id under a LinearLayout root. The single inflate method both builds the layout and constructs
 * the binding. There is no separate bind step for an already inflated view.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;
import com.rengwuxian.materialedittext.MaterialEditText;

/** The views of add_card, the full-screen form for a new debit card. */
public final class AddCardBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final Toolbar toolbar;
  @NonNull public final MaterialEditText cardNumber;
  @NonNull public final MaterialEditText cardExpiry;
  @NonNull public final MaterialEditText cardCvv;
  @NonNull public final MaterialButton submitNewDebitCard;

  private AddCardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    toolbar = rootView.findViewById(R.id.toolbar);
    cardNumber = rootView.findViewById(R.id.card_number);
    cardExpiry = rootView.findViewById(R.id.card_expiry);
    cardCvv = rootView.findViewById(R.id.card_cvv);
    submitNewDebitCard = rootView.findViewById(R.id.submit_new_debit_card);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_ attributes are not turned into layout
    // parameters. The result is cast straight to LinearLayout, which throws ClassCastException for
    // any other root type.
    return new AddCardBinding((LinearLayout) inflater.inflate(R.layout.add_card, null, false));
  }
}
