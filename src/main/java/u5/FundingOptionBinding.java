/*
 * Typed handles for the three funding cards of fragment_funding_option, for USSD, debit card and
 * bank transfer, under a LinearLayout root. Both inflate overloads end in bind, which checks the
 * cards in that order and builds the binding only when all three exist, so every card field of an
 * instance is non-null. The first card found missing raises a NullPointerException that names its
 * id.
 */
package u5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.google.android.material.card.MaterialCardView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.beldavik.android.R;
import views.ViewFinder;

/**
 * Typed references for the stash funding choices: USSD, debit card, bank transfer.
 */
public final class FundingOptionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView ussdCard;

  @NonNull
  public final MaterialCardView debitCard;

  @NonNull
  public final MaterialCardView bankTransferCard;

  private FundingOptionBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView ussdCard, @NonNull MaterialCardView debitCard, @NonNull MaterialCardView bankTransferCard) {
    this.rootView = rootView;
    this.ussdCard = ussdCard;
    this.debitCard = debitCard;
    this.bankTransferCard = bankTransferCard;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundingOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundingOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because it is told not to attach; the root is then
    // attached by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_funding_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundingOptionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break carries the id that was missing. For example, if
    // ussd_card is present but debit_card is absent, id is R.id.debit_card at the break,
    // bank_transfer_card is never searched, and the message ends in id/debit_card.
    missingId: {
      id = R.id.ussd_card;
      MaterialCardView ussdCard = ViewFinder.findChildViewById(rootView, id);
      if (ussdCard == null) {
        break missingId;
      }
      id = R.id.debit_card;
      MaterialCardView debitCard = ViewFinder.findChildViewById(rootView, id);
      if (debitCard == null) {
        break missingId;
      }
      id = R.id.bank_transfer_card;
      MaterialCardView bankTransferCard = ViewFinder.findChildViewById(rootView, id);
      if (bankTransferCard == null) {
        break missingId;
      }
      return new FundingOptionBinding((LinearLayout) rootView, ussdCard, debitCard, bankTransferCard);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
