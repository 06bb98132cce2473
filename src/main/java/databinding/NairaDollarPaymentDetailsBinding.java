/*
 * Binds one currency tab of payment details, split into three sections: a default row, a cards
 * section and a bank accounts section. The default row has an explainer, an icon and a
 * set-as-default button. The cards and banks sections mirror each other, each with a title text,
 * an empty-state group, an add button, a scroll host, a ViewPager2 and its page indicator. Empty
 * groups and pagers are separate views, so which one shows is decided by the caller. Creation runs
 * from inflate through bind to the constructor, which finds every child once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.rd.PageIndicatorView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldavik.android.R;

/** The views of fragment_naira_dollar_payment_details, one currency tab of a payment account. */
public final class NairaDollarPaymentDetailsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TextView tvDefaultExplainer;
  @NonNull public final ImageView defaultIcon;
  @NonNull public final MaterialButton btnSetAsDefault;
  @NonNull public final TextView tvCardDetails;
  @NonNull public final LinearLayout noCardsGroup;
  @NonNull public final MaterialButton btnAddCard;
  @NonNull public final LinearLayout cardNestedScrollHost;
  @NonNull public final ViewPager2 cardsPager;
  @NonNull public final PageIndicatorView cardsPageIndicatorView;
  @NonNull public final TextView tvAccountDetails;
  @NonNull public final LinearLayout noBanksGroup;
  @NonNull public final MaterialButton btnAddBank;
  @NonNull public final LinearLayout bankNestedScrollHost;
  @NonNull public final ViewPager2 bankPager;
  @NonNull public final PageIndicatorView banksPageIndicatorView;

  private NairaDollarPaymentDetailsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    tvDefaultExplainer = rootView.findViewById(R.id.tv_default_explainer);
    defaultIcon = rootView.findViewById(R.id.default_icon);
    btnSetAsDefault = rootView.findViewById(R.id.btn_set_as_default);
    tvCardDetails = rootView.findViewById(R.id.tv_card_details);
    noCardsGroup = rootView.findViewById(R.id.no_cards_group);
    btnAddCard = rootView.findViewById(R.id.btn_add_card);
    cardNestedScrollHost = rootView.findViewById(R.id.card_nested_scroll_host);
    cardsPager = rootView.findViewById(R.id.cards_pager);
    cardsPageIndicatorView = rootView.findViewById(R.id.cards_page_indicator_view);
    tvAccountDetails = rootView.findViewById(R.id.tv_account_details);
    noBanksGroup = rootView.findViewById(R.id.no_banks_group);
    btnAddBank = rootView.findViewById(R.id.btn_add_bank);
    bankNestedScrollHost = rootView.findViewById(R.id.bank_nested_scroll_host);
    bankPager = rootView.findViewById(R.id.bank_pager);
    banksPageIndicatorView = rootView.findViewById(R.id.banks_page_indicator_view);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root comes back detached and with no
   * parent layout params.
   */
  @NonNull
  public static NairaDollarPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because a true value makes the body call
   * addView on parent.
   */
  @NonNull
  public static NairaDollarPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root rather than parent, so bind receives
    // the LinearLayout it casts. A given parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_naira_dollar_payment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts to LinearLayout, so the view must be this layout's root; the constructor then resolves
   * all fifteen children against it.
   */
  @NonNull
  public static NairaDollarPaymentDetailsBinding bind(@NonNull View view) {
    return new NairaDollarPaymentDetailsBinding((LinearLayout) view);
  }
}
