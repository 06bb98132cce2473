/*
 * Binds the duo amount step: the inflate overloads build fragment_duo_request_amount, and bind
 * casts its root to a ConstraintLayout before the constructor looks up the amount chips, the
 * amount field with its layout, the continue button and the interest link. Each view is found once
 * and kept final, so a binding belongs to one inflated view tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.beldavik.android.R;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** The views of fragment_duo_request_amount as the older duo flow's amount step reads them. */
public final class FragmentDuoRequestAmountBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull public final ChipGroup amountChips;
  @NonNull public final TextInputLayout amountInputLayout;
  @NonNull public final TextInputEditText amountInput;
  @NonNull public final AppCompatButton continueButton;
  @NonNull public final TextView interestLink;

  private FragmentDuoRequestAmountBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    amountChips = rootView.findViewById(R.id.amount_chips);
    amountInputLayout = rootView.findViewById(R.id.amount_input_layout);
    // Field types drive the implicit casts of findViewById, so the layout must declare a
    // TextInputEditText under amount_input and a TextInputLayout under amount_input_layout.
    amountInput = rootView.findViewById(R.id.amount_input);
    continueButton = rootView.findViewById(R.id.continue_button);
    interestLink = rootView.findViewById(R.id.interest_link);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDuoRequestAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDuoRequestAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attachment happens through addView
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_duo_request_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDuoRequestAmountBinding bind(@NonNull View view) {
    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new FragmentDuoRequestAmountBinding((ConstraintLayout) view);
  }
}
