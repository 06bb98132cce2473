/*
 * Holds direct references to the views of the personal-information layout. The two inflate
 * overloads inflate that layout and hand the root to bind. bind wraps a view that is already
 * inflated. The private constructor looks up each child by id once and keeps it in a final field.
 * The layout root must be a LinearLayout, because bind casts to it.
 */
package com.beldavik.android.payment.banks.createLinkedBank;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.beldavik.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** The views of create_linked_bank_personal_information, the mandate holder's phone, address, state and city. */
public final class PersonalInformationBinding {
  /**
   * The view passed to bind; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of these fields is read once in the constructor and never looked up again.
   */
  @NonNull public final ProgressBar horizontalPb;
  @NonNull public final TextView addBankIntro;
  @NonNull public final TextInputLayout phoneNumberLayout;
  @NonNull public final TextInputEditText phoneNumber;
  @NonNull public final TextInputLayout residentialAddressLayout;
  @NonNull public final TextInputEditText residentialAddress;
  @NonNull public final TextView stateSelector;
  @NonNull public final Spinner stateSpinner;
  @NonNull public final TextView citySelector;
  @NonNull public final Spinner citySpinner;
  @NonNull public final Button continueButton;

  /**
   * findViewById searches the whole subtree of rootView, so the ids may sit at any depth in the
   * layout.
   */
  private PersonalInformationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    horizontalPb = rootView.findViewById(R.id.horizontal_pb);
    addBankIntro = rootView.findViewById(R.id.add_bank_intro);
    phoneNumberLayout = rootView.findViewById(R.id.phone_number_layout);
    phoneNumber = rootView.findViewById(R.id.phone_number);
    residentialAddressLayout = rootView.findViewById(R.id.residential_address_layout);
    residentialAddress = rootView.findViewById(R.id.residential_address);
    stateSelector = rootView.findViewById(R.id.state_selector);
    stateSpinner = rootView.findViewById(R.id.state_spinner);
    citySelector = rootView.findViewById(R.id.city_selector);
    citySpinner = rootView.findViewById(R.id.city_spinner);
    continueButton = rootView.findViewById(R.id.continue_button);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the parent's layout params are not applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attach set to false so that it returns the layout root rather
    // than the parent. The root is then added by hand. Passing attachToParent as true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.create_linked_bank_personal_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalInformationBinding bind(@NonNull View view) {
    // Throws ClassCastException if the view is not a LinearLayout.
    return new PersonalInformationBinding((LinearLayout) view);
  }
}
