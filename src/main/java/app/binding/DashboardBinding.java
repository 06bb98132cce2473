/*
 * Wraps the dashboard layout's root and its child views in one object, so callers reach each view
 * through a typed final field instead of repeated lookups. The static bind method is the only way
 * to build an instance. It looks up each required child by resource id under the given root, in a
 * fixed order, and keeps the last id tried in one local variable. The first lookup that yields
 * null aborts the whole bind with a NullPointerException naming that id's resource, so a returned
 * binding has every field set. The root itself must be a SwipeRefreshLayout, because bind casts it
 * and stores it both as the root and as swipeRefresh.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldavik.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import views.ViewFinder;

/**
 * A view binding that keeps references to a View's children.
 */
public final class DashboardBinding {
    /**
     * Root view handed to bind, kept as the SwipeRefreshLayout it was cast to; it is the same
     * object as swipeRefresh.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    /**
     * A ConstraintLayout Group, so changing its visibility changes the visibility of each view it
     * references.
     */
    @NonNull
    public final Group balanceGroup;

    @NonNull
    public final TextView balanceKobo;

    @NonNull
    public final TextView balanceNaira;

    @NonNull
    public final TextView balanceTxt;

    @NonNull
    public final CheckBox balanceVisibility;

    @NonNull
    public final TextView currencySign;

    @NonNull
    public final ImageView dollarInvestmentArrow;

    @NonNull
    public final MaterialCardView dollarInvestmentCard;

    @NonNull
    public final ImageView dollarInvestmentImg;

    @NonNull
    public final TextView dollarInvestmentTxt;

    /**
     * Also a Group; visibility set through this field carries over to the views it references.
     */
    @NonNull
    public final Group emptyTransaction;

    @NonNull
    public final ImageView emptyTransactionImg;

    @NonNull
    public final TextView emptyTransactionText;

    @NonNull
    public final TextView fundPlansText;

    @NonNull
    public final ImageView hideImg;

    @NonNull
    public final MaterialButton infoButton;

    @NonNull
    public final MaterialCardView infoCardView;

    @NonNull
    public final ImageView infoIcon;

    @NonNull
    public final TextView infoMessage;

    /**
     * A container from the Shimmer library; its animation is started and stopped through calls on
     * this reference.
     */
    @NonNull
    public final ShimmerFrameLayout loadingLayout;

    @NonNull
    public final ImageView nairaInvestmentArrow;

    @NonNull
    public final MaterialCardView nairaInvestmentCard;

    @NonNull
    public final ImageView nairaInvestmentImg;

    @NonNull
    public final TextView nairaInvestmentTxt;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Not looked up by id: bind passes the cast root here, so this field and rootView refer to one
     * view.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final ImageView savingsArrow;

    @NonNull
    public final MaterialCardView savingsCard;

    @NonNull
    public final ImageView savingsImg;

    @NonNull
    public final TextView savingsText;

    @NonNull
    public final TextView transactionsText;

    /**
     * Private, so only bind creates instances, and it does so only after checking every view for
     * null; arguments are taken by position in field order.
     */
    private DashboardBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull Group balanceGroup,
            @NonNull TextView balanceKobo,
            @NonNull TextView balanceNaira,
            @NonNull TextView balanceTxt,
            @NonNull CheckBox balanceVisibility,
            @NonNull TextView currencySign,
            @NonNull ImageView dollarInvestmentArrow,
            @NonNull MaterialCardView dollarInvestmentCard,
            @NonNull ImageView dollarInvestmentImg,
            @NonNull TextView dollarInvestmentTxt,
            @NonNull Group emptyTransaction,
            @NonNull ImageView emptyTransactionImg,
            @NonNull TextView emptyTransactionText,
            @NonNull TextView fundPlansText,
            @NonNull ImageView hideImg,
            @NonNull MaterialButton infoButton,
            @NonNull MaterialCardView infoCardView,
            @NonNull ImageView infoIcon,
            @NonNull TextView infoMessage,
            @NonNull ShimmerFrameLayout loadingLayout,
            @NonNull ImageView nairaInvestmentArrow,
            @NonNull MaterialCardView nairaInvestmentCard,
            @NonNull ImageView nairaInvestmentImg,
            @NonNull TextView nairaInvestmentTxt,
            @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull ImageView savingsArrowImg,
            @NonNull MaterialCardView savingsCardView,
            @NonNull ImageView savingsImgView,
            @NonNull TextView savingsTextView,
            @NonNull TextView transactionsTextView) {
        // The fields are final, so these assignments are their only writes and the binding's view
        // references never change after construction.
        this.rootView = rootView;
        this.balanceGroup = balanceGroup;
        this.balanceKobo = balanceKobo;
        this.balanceNaira = balanceNaira;
        this.balanceTxt = balanceTxt;
        this.balanceVisibility = balanceVisibility;
        this.currencySign = currencySign;
        this.dollarInvestmentArrow = dollarInvestmentArrow;
        this.dollarInvestmentCard = dollarInvestmentCard;
        this.dollarInvestmentImg = dollarInvestmentImg;
        this.dollarInvestmentTxt = dollarInvestmentTxt;
        this.emptyTransaction = emptyTransaction;
        this.emptyTransactionImg = emptyTransactionImg;
        this.emptyTransactionText = emptyTransactionText;
        this.fundPlansText = fundPlansText;
        this.hideImg = hideImg;
        this.infoButton = infoButton;
        this.infoCardView = infoCardView;
        this.infoIcon = infoIcon;
        this.infoMessage = infoMessage;
        this.loadingLayout = loadingLayout;
        this.nairaInvestmentArrow = nairaInvestmentArrow;
        this.nairaInvestmentCard = nairaInvestmentCard;
        this.nairaInvestmentImg = nairaInvestmentImg;
        this.nairaInvestmentTxt = nairaInvestmentTxt;
        this.recyclerView = recyclerView;
        // From here on several parameters have longer names than their fields (swipeRefreshLayout
        // to swipeRefresh, savingsArrowImg to savingsArrow and so on); the mapping is by position,
        // so the argument order in bind must match this parameter list.
        this.swipeRefresh = swipeRefreshLayout;
        this.savingsArrow = savingsArrowImg;
        this.savingsCard = savingsCardView;
        this.savingsImg = savingsImgView;
        this.savingsText = savingsTextView;
        this.transactionsText = transactionsTextView;
    }

    /**
     * Resolves every required child of rootView and returns a binding that holds them, or throws
     * if any child is absent. Each step stores the id in id before the lookup and breaks out of
     * the labeled block on null, so the code after the block runs only on failure and can report
     * the exact id.
     */
    @NonNull
    public static DashboardBinding bind(@NonNull View rootView) {
        // Declared outside the block so its value survives the break and still holds the id whose
        // lookup failed.
        int id;
        // A labeled block used as a forward jump: a break skips to the error path below, while
        // success leaves through the return inside the block.
        missingId:
        {
            // Lookups stop at the first null, so when several views are missing only the earliest
            // in this order is reported; for example, with balance_kobo and hide_img both absent,
            // the message names balance_kobo.
            id = R.id.balance_group;
            Group balanceGroup = ViewFinder.findChildViewById(rootView, id);
            if (balanceGroup == null) {
                break missingId;
            }

            id = R.id.balance_kobo;
            TextView balanceKobo = ViewFinder.findChildViewById(rootView, id);
            if (balanceKobo == null) {
                break missingId;
            }

            id = R.id.balance_naira;
            TextView balanceNaira = ViewFinder.findChildViewById(rootView, id);
            if (balanceNaira == null) {
                break missingId;
            }

            id = R.id.balance_txt;
            TextView balanceTxt = ViewFinder.findChildViewById(rootView, id);
            if (balanceTxt == null) {
                break missingId;
            }

            id = R.id.balance_visibility;
            CheckBox balanceVisibility = ViewFinder.findChildViewById(rootView, id);
            if (balanceVisibility == null) {
                break missingId;
            }

            // The layout id here is currency_sign_id2 while the field is currencySign, so a rename
            // in the layout must be matched in this constant, not in the field.
            id = R.id.currency_sign_id2;
            TextView currencySign = ViewFinder.findChildViewById(rootView, id);
            if (currencySign == null) {
                break missingId;
            }

            id = R.id.dollar_investment_arrow_img;
            ImageView dollarInvestmentArrow = ViewFinder.findChildViewById(rootView, id);
            if (dollarInvestmentArrow == null) {
                break missingId;
            }

            id = R.id.dollar_investment_card;
            MaterialCardView dollarInvestmentCard = ViewFinder.findChildViewById(rootView, id);
            if (dollarInvestmentCard == null) {
                break missingId;
            }

            id = R.id.dollar_investment_img;
            ImageView dollarInvestmentImg = ViewFinder.findChildViewById(rootView, id);
            if (dollarInvestmentImg == null) {
                break missingId;
            }

            id = R.id.dollar_investment_txt;
            TextView dollarInvestmentTxt = ViewFinder.findChildViewById(rootView, id);
            if (dollarInvestmentTxt == null) {
                break missingId;
            }

            id = R.id.empty_transaction;
            Group emptyTransaction = ViewFinder.findChildViewById(rootView, id);
            if (emptyTransaction == null) {
                break missingId;
            }

            id = R.id.empty_transaction_img;
            ImageView emptyTransactionImg = ViewFinder.findChildViewById(rootView, id);
            if (emptyTransactionImg == null) {
                break missingId;
            }

            id = R.id.empty_transaction_text;
            TextView emptyTransactionText = ViewFinder.findChildViewById(rootView, id);
            if (emptyTransactionText == null) {
                break missingId;
            }

            id = R.id.fund_plans_text;
            TextView fundPlansText = ViewFinder.findChildViewById(rootView, id);
            if (fundPlansText == null) {
                break missingId;
            }

            id = R.id.hide_img;
            ImageView hideImg = ViewFinder.findChildViewById(rootView, id);
            if (hideImg == null) {
                break missingId;
            }

            id = R.id.info_btn;
            MaterialButton infoButton = ViewFinder.findChildViewById(rootView, id);
            if (infoButton == null) {
                break missingId;
            }

            id = R.id.info_card_view;
            MaterialCardView infoCardView = ViewFinder.findChildViewById(rootView, id);
            if (infoCardView == null) {
                break missingId;
            }

            id = R.id.info_icon;
            ImageView infoIcon = ViewFinder.findChildViewById(rootView, id);
            if (infoIcon == null) {
                break missingId;
            }

            id = R.id.info_message;
            TextView infoMessage = ViewFinder.findChildViewById(rootView, id);
            if (infoMessage == null) {
                break missingId;
            }

            id = R.id.loading_layout;
            ShimmerFrameLayout loadingLayout = ViewFinder.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.naira_investment_arrow_img;
            ImageView nairaInvestmentArrow = ViewFinder.findChildViewById(rootView, id);
            if (nairaInvestmentArrow == null) {
                break missingId;
            }

            id = R.id.naira_investment_card;
            MaterialCardView nairaInvestmentCard = ViewFinder.findChildViewById(rootView, id);
            if (nairaInvestmentCard == null) {
                break missingId;
            }

            id = R.id.naira_investment_img;
            ImageView nairaInvestmentImg = ViewFinder.findChildViewById(rootView, id);
            if (nairaInvestmentImg == null) {
                break missingId;
            }

            id = R.id.naira_investment_txt;
            TextView nairaInvestmentTxt = ViewFinder.findChildViewById(rootView, id);
            if (nairaInvestmentTxt == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast directly rather than looked up; a root of another type throws
            // ClassCastException instead of the missing-view exception, and the views already
            // found are dropped.
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

            // Lookups resume after the cast; the cast never changes id, so it does not affect
            // which id a later failure reports.
            id = R.id.savings_arrow_img;
            ImageView savingsArrow = ViewFinder.findChildViewById(rootView, id);
            if (savingsArrow == null) {
                break missingId;
            }

            id = R.id.savings_card;
            MaterialCardView savingsCard = ViewFinder.findChildViewById(rootView, id);
            if (savingsCard == null) {
                break missingId;
            }

            id = R.id.savings_img;
            ImageView savingsImg = ViewFinder.findChildViewById(rootView, id);
            if (savingsImg == null) {
                break missingId;
            }

            id = R.id.savings_text;
            TextView savingsText = ViewFinder.findChildViewById(rootView, id);
            if (savingsText == null) {
                break missingId;
            }

            id = R.id.transactions_text;
            TextView transactionsText = ViewFinder.findChildViewById(rootView, id);
            if (transactionsText == null) {
                break missingId;
            }

            // swipeRefresh is passed twice, once as the root and once for the swipeRefresh field,
            // so both refer to the same view; the remaining arguments follow the constructor's
            // parameter order exactly.
            return new DashboardBinding(swipeRefresh, balanceGroup, balanceKobo,
                    balanceNaira, balanceTxt, balanceVisibility, currencySign, dollarInvestmentArrow, dollarInvestmentCard,
                    dollarInvestmentImg, dollarInvestmentTxt, emptyTransaction, emptyTransactionImg, emptyTransactionText,
                    fundPlansText, hideImg, infoButton, infoCardView, infoIcon, infoMessage, loadingLayout, nairaInvestmentArrow,
                    nairaInvestmentCard, nairaInvestmentImg, nairaInvestmentTxt, recyclerView, swipeRefresh, savingsArrow,
                    savingsCard, savingsImg, savingsText, transactionsText);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name, so a missing hide_img gives a name such as
        // <package>:id/hide_img.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is signalled by this exception, so callers never receive a partly built
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
