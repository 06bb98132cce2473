package ug;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** The views of choose_trigger_amount: an amount sheet with optional amount chips. */
public final class ChooseTriggerAmountBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TextView title;
  @NonNull public final TextView subText;
  @NonNull public final ChipGroup chipLayout;
  @NonNull public final TextInputLayout amountInputLayout;
  @NonNull public final TextInputEditText amountInput;
  @NonNull public final TextView infoNudge;
  @NonNull public final MaterialButton continueButton;

  private ChooseTriggerAmountBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    title = rootView.findViewById(R.id.title);
    subText = rootView.findViewById(R.id.sub_text);
    chipLayout = rootView.findViewById(R.id.chip_layout);
    amountInputLayout = rootView.findViewById(R.id.amount_input_layout);
    amountInput = rootView.findViewById(R.id.amount_input);
    infoNudge = rootView.findViewById(R.id.info_nudge);
    continueButton = rootView.findViewById(R.id.continue_button);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseTriggerAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return new ChooseTriggerAmountBinding((LinearLayout) inflater.inflate(R.layout.choose_trigger_amount, parent, attachToParent));
  }
}
