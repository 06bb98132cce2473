/*
 * Holds references to the many views of bottom_sheet_bank_details, all resolved once by id under a
 * LinearLayout root. These are texts for titles, bank and holder details and a fee, several
 * LinearLayout groups, and three MaterialButtons. Callers build it through either inflate method,
 * both of which delegate to bind, or call bind directly on an already inflated view. The fields
 * are final, so later reads use these stored references rather than fresh searches of the tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldavik.android.R;

/** The views of bottom_sheet_bank_details. */
public final class BottomSheetBankDetailsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TextView titleText;
  @NonNull public final TextView headerLabel;
  @NonNull public final TextView bankTitleText;
  @NonNull public final TextView subtitleText;
  /**
   * These LinearLayout fields hold container groups rather than single texts. findViewById is
   * generic, so assigning its result here inserts a cast, and a view of another class under one of
   * these ids throws ClassCastException.
   */
  @NonNull public final LinearLayout cardTypeGroup;
  @NonNull public final LinearLayout accountExpiryGroup;
  @NonNull public final LinearLayout swiftCodeGroup;
  @NonNull public final TextView holderNameText;
  @NonNull public final TextView swiftCodeText;
  @NonNull public final TextView intermediaryBankNameText;
  @NonNull public final TextView abaNumberText;
  @NonNull public final TextView addressText;
  /**
   * Another run of group fields. pendingIconAndText holds a LinearLayout container rather than a
   * TextView.
   */
  @NonNull public final LinearLayout linkablePromptGroup;
  @NonNull public final LinearLayout pendingIconAndText;
  @NonNull public final TextView messageText;
  @NonNull public final LinearLayout pendingNativeBodyGroup;
  @NonNull public final TextView bankNameText;
  @NonNull public final TextView feeText;
  @NonNull public final TextView accountNameText;
  /**
   * Three buttons end the field list. buttonOne and buttonTwo are not tied to any action in this
   * class.
   */
  @NonNull public final MaterialButton copyAccountNumberButton;
  @NonNull public final MaterialButton buttonOne;
  @NonNull public final MaterialButton buttonTwo;

  /**
   * Twenty-two lookups run in declaration order beneath rootView. None depends on another, so
   * their order does not matter, but each id must exist in the layout for its field to hold a
   * view.
   */
  private BottomSheetBankDetailsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    titleText = rootView.findViewById(R.id.title_text);
    headerLabel = rootView.findViewById(R.id.header_label);
    bankTitleText = rootView.findViewById(R.id.bank_title_text);
    subtitleText = rootView.findViewById(R.id.subtitle_text);
    cardTypeGroup = rootView.findViewById(R.id.card_type_group);
    accountExpiryGroup = rootView.findViewById(R.id.account_expiry_group);
    swiftCodeGroup = rootView.findViewById(R.id.swift_code_group);
    holderNameText = rootView.findViewById(R.id.holder_name_text);
    swiftCodeText = rootView.findViewById(R.id.swift_code_text);
    intermediaryBankNameText = rootView.findViewById(R.id.intermediary_bank_name_text);
    abaNumberText = rootView.findViewById(R.id.aba_number_text);
    addressText = rootView.findViewById(R.id.address_text);
    linkablePromptGroup = rootView.findViewById(R.id.linkable_prompt_group);
    pendingIconAndText = rootView.findViewById(R.id.pending_icon_and_text);
    messageText = rootView.findViewById(R.id.message_text);
    pendingNativeBodyGroup = rootView.findViewById(R.id.pending_native_body_group);
    bankNameText = rootView.findViewById(R.id.bank_name_text);
    feeText = rootView.findViewById(R.id.fee_text);
    accountNameText = rootView.findViewById(R.id.account_name_text);
    copyAccountNumberButton = rootView.findViewById(R.id.copy_account_number_button);
    buttonOne = rootView.findViewById(R.id.button_one);
    buttonTwo = rootView.findViewById(R.id.button_two);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBankDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root without parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBankDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself here; attaching is the explicit addView step. That step
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_bank_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBankDetailsBinding bind(@NonNull View view) {
    // The root must be a LinearLayout; otherwise the cast throws before any field is set.
    return new BottomSheetBankDetailsBinding((LinearLayout) view);
  }
}
