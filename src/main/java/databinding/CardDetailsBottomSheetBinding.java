/*
 * Binds the views of card_details_bottom_sheet: texts, container groups and two buttons, each
 * found once by id under a LinearLayout root. Both inflate paths end in bind, which casts the root
 * and runs the constructor's lookups, so the view tree is searched in one place only. Some ids
 * here, such as card_type_group and button_one, match those in the bank-details sheet binding.
 * Each binding searches only its own root, so the two do not interfere.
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

/** The views of card_details_bottom_sheet. */
public final class CardDetailsBottomSheetBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TextView cardDetailsTitleTextView;
  @NonNull public final TextView secondItemTextView;
  @NonNull public final TextView dateCardAddedTextView;
  /**
   * Group fields are typed LinearLayout, so the view under each id must be that class, or the
   * implicit cast on assignment from findViewById fails.
   */
  @NonNull public final LinearLayout cardTypeGroup;
  @NonNull public final TextView paymentMethodTextView;
  @NonNull public final LinearLayout accountExpiryGroup;
  @NonNull public final TextView accountNumberHeader;
  @NonNull public final TextView accountNoTextView;
  @NonNull public final LinearLayout linkablePromptGroup;
  @NonNull public final TextView pendingText;
  @NonNull public final LinearLayout pendingNativeBodyGroup;
  @NonNull public final MaterialButton buttonOne;
  @NonNull public final MaterialButton buttonTwo;

  /**
   * Thirteen lookups, each beneath rootView. An id absent from the layout yields null for that
   * field rather than an error here.
   */
  private CardDetailsBottomSheetBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    cardDetailsTitleTextView = rootView.findViewById(R.id.card_details_title_text_view);
    secondItemTextView = rootView.findViewById(R.id.second_item_text_view);
    dateCardAddedTextView = rootView.findViewById(R.id.date_card_added_text_view);
    cardTypeGroup = rootView.findViewById(R.id.card_type_group);
    paymentMethodTextView = rootView.findViewById(R.id.payment_method_text_view);
    accountExpiryGroup = rootView.findViewById(R.id.account_expiry_group);
    accountNumberHeader = rootView.findViewById(R.id.account_number_header);
    accountNoTextView = rootView.findViewById(R.id.account_no_text_view);
    linkablePromptGroup = rootView.findViewById(R.id.linkable_prompt_group);
    pendingText = rootView.findViewById(R.id.pending_text);
    pendingNativeBodyGroup = rootView.findViewById(R.id.pending_native_body_group);
    buttonOne = rootView.findViewById(R.id.button_one);
    buttonTwo = rootView.findViewById(R.id.button_two);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDetailsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no layout parameters are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDetailsBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the explicit addView below does the attaching. It calls the parent
    // directly and so needs one whenever attachToParent is true.
    View root = inflater.inflate(R.layout.card_details_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDetailsBottomSheetBinding bind(@NonNull View view) {
    // Casting to LinearLayout throws ClassCastException for a root of any other type.
    return new CardDetailsBottomSheetBinding((LinearLayout) view);
  }
}
