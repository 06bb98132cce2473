/*
 * Gives the bank question sheet typed access to the title, spinner label, bank spinner and action
 * button in fragment_what_bank. Both inflate overloads route through bind, which casts the root to
 * LinearLayout and lets the constructor look each child up once.
 */
package ug;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldavik.android.R;

/** The views of fragment_what_bank, the sheet asking which bank a card belongs to. */
public final class FragmentWhatBankBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TextView titleText;
  @NonNull public final TextView spinnerText;
  /**
   * A Spinner shows no choices until an adapter is set on it; this binding only finds the view.
   */
  @NonNull public final Spinner bankSpinner;
  @NonNull public final MaterialButton actionButton;

  /**
   * A missing id leaves its field null, and a view of a different type throws ClassCastException
   * here.
   */
  private FragmentWhatBankBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    titleText = rootView.findViewById(R.id.title_text);
    spinnerText = rootView.findViewById(R.id.spinner_text);
    bankSpinner = rootView.findViewById(R.id.bank_spinner);
    actionButton = rootView.findViewById(R.id.action_button);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhatBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the root itself comes back for bind, then added by hand.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_what_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatBankBinding bind(@NonNull View view) {
    return new FragmentWhatBankBinding((LinearLayout) view);
  }
}
