/*
 * Shows the user's payment accounts: the default one as a card with a status badge, and the others
 * in a list. The accounts come from ChooseLinkableBankViewModel.paymentsState and are drawn by
 * renderPaymentsState, which can also start a one-time link or relink flow when the launching
 * intent carries the "linkAccount" or "relinkAccount" extra. Each flow sends the user to
 * PaymentDetailsActivity, AddBankActivity, BvnActivity or a dialog, and passes along the launching
 * intent's "entryPoint" extra. A static flag in the companion object lets other screens ask for a
 * reload on the next onResume. Private helpers on PaymentAccount and UserBank decide link state
 * from the NGN bank mandates.
 */
package com.beldavik.android.payment

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import bj.PaymentAccountsAdapter
import com.beldavik.android.data.models.User
import com.beldavik.android.data.models.UserBank
import com.beldavik.android.data.network.models.PaymentAccount
import com.beldavik.android.payment.banks.AddBankActivity
import com.beldavik.android.payment.banks.AddLinkedBankActivity
import com.beldavik.android.payment.cards.AddCardDialogFragment
import com.beldavik.android.payment.fragments.AddPaymentTypeFragment
import com.beldavik.android.payment.fragments.ChooseLinkableBankFragment
import com.beldavik.android.user.bvn.BvnActivity
import com.beldavik.android.user.settings.securityquestion.SecurityQuestionIntroDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import com.beldavik.android.R.color as ColorIds
import com.beldavik.android.R.string as EarningStrings
import com.beldavik.android.R.layout as EarningsLayouts
import fj.ChooseLinkableBankViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.toptas.fancyshowcase.FancyShowCaseView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import resource.DialogState as EmptyResource
import resource.ErrorState as ErrorResource
import resource.LoadingState as LoadingResource
import resource.Resource
import resource.DataResource as SuccessResource
import ug.ActivityPaymentListingBinding
import ug.LinkableItemBinding
import automation.AutomationViewModel
import java.util.Locale
import common.ViewUtils
import app.util.EdgeToEdgeUtils
import app.format.loadImage
import com.beldavik.android.payment.fragments.AccountSelectListener

/**
 * Receives callbacks from the adapter rows, the add-card dialog, the add-payment-type sheet and
 * the linkable-bank chooser, and turns each one into navigation or a refresh.
 */
@AndroidEntryPoint
class PaymentListingActivity : Hilt_PaymentListingActivity(), PaymentAccountsAdapter.Listener,
    AccountSelectListener, AddCardDialogFragment.ProgressListener,
    AddPaymentTypeFragment.PaymentTypeListener {

    lateinit var binding: ActivityPaymentListingBinding
    private val listViewModel: ChooseLinkableBankViewModel by viewModels()
    private val userViewModel: AutomationViewModel by viewModels()
    /**
     * The adapter holds this activity as its listener, so row taps reach openAccountDetails and
     * onAccountLinkClick.
     */
    private val adapter = PaymentAccountsAdapter(this)
    /**
     * Set once the "linkAccount" extra has been acted on, so later emissions of paymentsState do
     * not start the link flow again. It also stops the showcase hint from appearing after that
     * flow.
     */
    private var linkAccountHandled = false
    /**
     * Same one-shot guard as linkAccountHandled, for the "relinkAccount" extra.
     */
    private var relinkAccountHandled = false
    /**
     * Ensures showLinkableHint is called at most once per activity instance, even though
     * paymentsState emits on every load and refresh.
     */
    private var linkPromptShown = false

    companion object {
        /**
         * Static, so it is shared by every instance and can be set before this screen exists.
         * onResume resets it to false as it triggers a refresh, so each request causes exactly one
         * reload.
         */
        private var refreshOnResume: Boolean = false

        fun setRefreshOnResume(value: Boolean) {
            refreshOnResume = value
        }

        /**
         * Alias of setRefreshOnResume. It has the same effect as setRefreshNeeded.
         */
        fun setRefreshRequired(value: Boolean) = setRefreshOnResume(value)

        fun setRefreshNeeded(value: Boolean) = setRefreshOnResume(value)
    }

    /**
     * The toolbar is set up right after inflation, so supportActionBar is non-null in
     * setupActionBar. The observers are registered last, so every view they touch is already
     * configured.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPaymentListingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupActionBar()

        // After recreation the restored AddCardDialogFragment no longer points at this instance,
        // so its progress listener is attached again. On a fresh start no such dialog exists yet.
        if (savedInstanceState != null) {
            val addCardDialogFragment = AddCardDialogFragment.findFragment(supportFragmentManager)
            addCardDialogFragment?.progressListener = this
        }

        binding.paymentRecycler.adapter = adapter
        binding.swipeRefresh.setColorSchemeResources(
            ColorIds.bgPrimary,
            ColorIds.bgSecondary,
            ColorIds.bgTertiary
        )
        // A pull re-requests the list. The spinner is then driven by renderPaymentsState, which
        // shows it only while the state is LoadingResource.
        binding.swipeRefresh.setOnRefreshListener {
            listViewModel.refresh()
        }
        binding.altAccountHeader.setOnClickListener {
            showAlternativeAccountsInfo(it)
        }
        EdgeToEdgeUtils.applyListInsets(binding.paymentRecycler)
        EdgeToEdgeUtils.applyFabInsets(binding.addBankFab)
        binding.addBankFab.setOnClickListener { openAddPaymentType(it) }

        // The observer renders nothing, but it keeps userLiveData observed. The link flow in
        // renderPaymentsState reads userLiveData.value directly.
        userViewModel.userLiveData.observe(this) { ignoreUserUpdate(it) }
        listViewModel.paymentsState.observe(this) { renderPaymentsState(it) }
        EdgeToEdgeUtils.applyRootInsets(binding.root)
    }

    /**
     * The toolbar's up arrow closes this screen instead of navigating to a parent.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Checking the flag here catches changes made while another activity was in front, for
        // example after adding a bank.
        if (refreshOnResume) {
            refreshOnResume = false
            listViewModel.refresh()
        }
    }

    /**
     * Opens details for a row tapped in the adapter, and for the default card through
     * onDefaultAccountClick.
     */
    override fun openAccountDetails(paymentAccount: PaymentAccount) {
        val intent = Intent(this, PaymentDetailsActivity::class.java)
        intent.putExtra("paymentAccountId", paymentAccount.id)
        // The "entryPoint" extra is forwarded unchanged from whoever launched this screen, and may
        // be null.
        intent.putExtra("entryPoint", getIntent().getStringExtra("entryPoint"))
        startActivity(intent)
    }

    override fun onNairaCardSelected() {
        AddCardDialogFragment.showAddToDefaultPlan(supportFragmentManager, this)
    }

    /**
     * Reloads the list when this callback fires, so a newly added payment method appears.
     */
    override fun onDismissed() {
        listViewModel.refresh()
    }

    private fun ignoreUserUpdate(user: User) {
        // Nothing to render; the current user is read from the view model in the link flow.
    }

    /**
     * Renders both LoadingResource and SuccessResource that carry data, so cached accounts stay
     * visible while a refresh runs. Any other state is handled by the when block at the end.
     */
    private fun renderPaymentsState(state: Resource<*>) {
        val isLoading = state is LoadingResource<*>
        binding.swipeRefresh.isRefreshing = isLoading
        if (isLoading || state is SuccessResource<*>) {
            // A null payload, for example a first load with no cache, renders nothing and leaves
            // the views as they were.
            val data = state.data as List<PaymentAccount>? ?: return
            // Exactly one account gets the short sentence. Zero or several accounts get the
            // sentence that mentions retries.
            binding.paymentInfo.text = if (data.size == 1) {
                "Deposit and withdraw with your accounts."
            } else {
                "Deposit and withdraw with your accounts. For automated deposits, we’ll try them all."
            }
            // Example: one default and two other accounts show the default card, the header and
            // the list. Only non-default accounts hide the card and the header. An empty list
            // shows only noPayment.
            val hasDefault = data.any { it.isDefault }
            val hasAltAccount = data.any { !it.isDefault }
            binding.noPayment.visibility = if (hasDefault || hasAltAccount) View.GONE else View.VISIBLE
            binding.paymentInfo.visibility = if (hasDefault || hasAltAccount) View.VISIBLE else View.GONE
            binding.defaultAccount.root.visibility = if (hasDefault) View.VISIBLE else View.GONE
            binding.altAccountHeader.visibility = if (hasDefault && hasAltAccount) View.VISIBLE else View.GONE
            binding.paymentRecycler.visibility = if (hasAltAccount) View.VISIBLE else View.GONE

            // Only the first default account is bound; any further default account is neither on
            // the card nor in the list.
            data.firstOrNull { it.isDefault }?.let { bindDefaultAccount(it) }

            // Read on every emission, but each flow below clears its extra and sets its handled
            // flag, so each runs at most once.
            val launchLinkFlow = intent.getBooleanExtra("linkAccount", false)
            val launchRelinkFlow = intent.getBooleanExtra("relinkAccount", false)

            val alternativeAccounts = data.filter { !it.isDefault }
            adapter.submitList(alternativeAccounts)

            // The hint only appears when no link or relink flow was requested, and only if at
            // least one non-default account is linkable.
            if (!linkPromptShown && !launchLinkFlow && !launchRelinkFlow && !linkAccountHandled && alternativeAccounts.any { it.isLinkable }) {
                linkPromptShown = true
                showLinkableHint()
            }

            if (launchLinkFlow && !linkAccountHandled) {
                linkAccountHandled = true
                // The extra is removed from this intent, so later reads of it return false.
                intent.removeExtra("linkAccount")
                // An account counts when it is linkable itself or has a bank with a non-active or
                // relink mandate (see isStopBank).
                val linkableAccounts = data.filter { it.isLinkable || it.hasStopBank() }
                when {
                    linkableAccounts.isEmpty() -> {
                        // With nothing to link, the prerequisites are checked in order: BVN, then
                        // security questions, then adding a bank. If the user has not loaded yet,
                        // nothing happens.
                        val current = userViewModel.userLiveData.value
                        if (current != null) {
                            when {
                                !current.isBvnVerified -> {
                                    val introIntent = Intent(this, BvnActivity::class.java)
                                    introIntent.putExtra("entryPoint", "bottom_sheet_nudge")
                                    startActivity(introIntent)
                                }

                                !current.hasSecurityQuestions -> SecurityQuestionIntroDialogFragment.show(supportFragmentManager)
                                else -> {
                                    // True when some account has NGN banks and none of them has a
                                    // mandate. The dialog explains this before opening the same
                                    // AddBankActivity screen that the else branch opens directly.
                                    val hasBanksWithoutLinkableMandate = data.any { account ->
                                        val banks = account.bankList()
                                        !banks.isNullOrEmpty() && banks.all { it.mandate == null }
                                    }
                                    if (hasBanksWithoutLinkableMandate) {
                                        MaterialAlertDialogBuilder(this)
                                            .setTitle("No linkable bank")
                                            .setMessage("You don’t have any banks that can be used for deposits. Add one now.")
                                            .setPositiveButton("Add account") { _, _ ->
                                                val addIntent = Intent(this, AddBankActivity::class.java)
                                                addIntent.putExtra("isDollar", false)
                                                addIntent.putExtra("showOnlyLinkable", true)
                                                addIntent.putExtra("entryPoint", getIntent().getStringExtra("entryPoint"))
                                                startActivity(addIntent)
                                            }
                                            .setNegativeButton("Cancel") { _, _ -> }
                                            .show()
                                    } else {
                                        val addBankIntent = Intent(this, AddBankActivity::class.java)
                                        addBankIntent.putExtra("isDollar", false)
                                        addBankIntent.putExtra("showOnlyLinkable", true)
                                        addBankIntent.putExtra("entryPoint", getIntent().getStringExtra("entryPoint"))
                                        startActivity(addBankIntent)
                                    }
                                }
                            }
                        }
                    }

                    // A single candidate skips the chooser and opens its details with
                    // "linkAccount" set, so the details screen can continue the link.
                    linkableAccounts.size == 1 -> {
                        // Picks the single account in linkableAccounts.
                        linkableAccounts.firstOrNull()?.let { account ->
                            val detailsIntent = Intent(this, PaymentDetailsActivity::class.java)
                            detailsIntent.putExtra("paymentAccountId", account.id)
                            detailsIntent.putExtra("entryPoint", getIntent().getStringExtra("entryPoint"))
                            detailsIntent.putExtra("linkAccount", true)
                            startActivity(detailsIntent)
                        }
                    }

                    else -> {
                        // This filter differs from linkableAccounts: it counts any mandate, not
                        // only non-active or relink ones.
                        val linkableFiltered = data.filter { it.isLinkable || it.bankList()?.any { bank -> bank.mandate != null } == true }
                        // An account whose bank mandate is not "active" takes priority. Example:
                        // account B with a "pending" mandate opens B's details. If no account has
                        // such a bank, the chooser fragment is shown and reports back through this
                        // listener.
                        linkableFiltered.firstOrNull { it.bankList()?.any(::hasInactiveMandate) == true }?.let { account ->
                            val detailsIntent = Intent(this, PaymentDetailsActivity::class.java)
                            detailsIntent.putExtra("paymentAccountId", account.id)
                            detailsIntent.putExtra("entryPoint", getIntent().getStringExtra("entryPoint"))
                            detailsIntent.putExtra("linkAccount", true)
                            startActivity(detailsIntent)
                        } ?: ChooseLinkableBankFragment.show(supportFragmentManager, listener = this)
                    }
                }
            } else if (launchRelinkFlow && !relinkAccountHandled) {
                // Runs only when the link flow was not requested. If no account has a relinkable
                // bank, the flag is still set and nothing opens.
                relinkAccountHandled = true
                intent.removeExtra("relinkAccount")
                // The account must have a bank with a non-expired relink mandate and no linkedAt.
                // The bankID sent is the first bank with a non-expired relink mandate and no
                // linkedAt.
                data.firstOrNull { account -> account.bankList()?.any(::isRelinkable) == true }?.let { account ->
                    val bank = account.bankList()?.firstOrNull(::isRelinkable)
                    val detailsIntent = Intent(this, PaymentDetailsActivity::class.java)
                    detailsIntent.putExtra("paymentAccountId", account.id)
                    detailsIntent.putExtra("bankID", bank?.id)
                    startActivity(detailsIntent)
                }
            }
            return
        }

        // Error states show their message against the root view. DialogState shows the generic
        // error dialog. Any other state without data is ignored.
        when (state) {
            is ErrorResource<*> -> ViewUtils.showError(this, state.message, binding.root)
            is EmptyResource<*> -> ViewUtils.showErrorDialog(supportFragmentManager)
            else -> Unit
        }
    }

    /**
     * Runs on lifecycleScope, so the coroutine is cancelled if the activity is destroyed during
     * the delay.
     */
    private fun showLinkableHint() {
        lifecycleScope.launch(Dispatchers.Main) {
            // The short delay lets the list and card lay out first, so viewFirstLinkable has its
            // final position when the showcase measures it.
            delay(300)
            // The bias moves the explanation card lower when the default card takes space at the
            // top: 0.65 with the card, 0.4 without. showOnce keys the showcase by "linkable_bank",
            // so the library shows it only the first time.
            FancyShowCaseView.Builder(this@PaymentListingActivity)
                .focusOn(binding.viewFirstLinkable)
                .focusShape(me.toptas.fancyshowcase.FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(40)
                .customView(EarningsLayouts.linkableItem) {
                    val linkableBankBinding = LinkableItemBinding.bind(it)
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(linkableBankBinding.root)
                    val bias = if (binding.defaultAccount.root.visibility == View.VISIBLE) 0.65f else 0.4f
                    constraintSet.setVerticalBias(linkableBankBinding.card.id, bias)
                    constraintSet.applyTo(linkableBankBinding.root)
                }
                .closeOnTouch(true)
                .showOnce("linkable_bank")
                .build()
                .show()
        }
    }

    /**
     * The sheet reports the chosen type back through PaymentTypeListener, for example
     * onNairaCardSelected.
     */
    private fun openAddPaymentType(view: View) {
        AddPaymentTypeFragment.show(supportFragmentManager, this)
    }

    /**
     * Opened from the alternative-accounts header, which is only visible when both a default and
     * an alternative account exist.
     */
    private fun showAlternativeAccountsInfo(view: View) {
        MaterialAlertDialogBuilder(this)
            .setTitle("Alternative accounts")
            .setMessage("We use your alternative accounts to retry your automated deposits if your default one fails.")
            .setPositiveButton("OK") { _, _ -> }
            .show()
    }

    private fun setupActionBar() {
        setSupportActionBar(binding.toolbar)
        // The non-null assertion holds because setSupportActionBar was called on the line above.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Called on every render that has a default account, so the click listener and badge are
     * rebuilt with the latest data.
     */
    private fun bindDefaultAccount(paymentAccount: PaymentAccount) {
        binding.defaultAccount.name.text = paymentAccount.name
        val badge = binding.defaultAccount.badge
        badge.visibility = View.VISIBLE
        // An account that is marked linkable but already has any mandate is not shown as needing a
        // link.
        val isLinkable = paymentAccount.isLinkable && !paymentAccount.bankList().orEmpty().any { it.mandate != null }
        // A relink mandate counts only when isExpired is explicitly false. A null isExpired makes
        // this false and also keeps isExpiredRelinkable false.
        val isRelinkable = paymentAccount.bankList()?.any(::hasRelinkMandate) == true
        val isExpiredRelinkable = paymentAccount.bankList()?.any { it.mandate?.relink == true && it.mandate?.isExpired == true } == true
        // Any pending action (link, relink or expired) gets the error tint and inset text colour.
        // Otherwise the badge is black with white text.
        val badgeTint = androidx.appcompat.content.res.AppCompatResources.getColorStateList(this, if (isLinkable || isRelinkable || isExpiredRelinkable) ColorIds.bgError else ColorIds.black)
        val badgeText = ContextCompat.getColor(this, if (isLinkable || isRelinkable || isExpiredRelinkable) ColorIds.borderInset else ColorIds.white)
        badge.backgroundTintList = badgeTint
        badge.setTextColor(badgeText)
        // Relink takes priority over expired, then link. Example: a bank with relink=true and
        // isExpired=true gives isRelinkable false and isExpiredRelinkable true, so the badge reads
        // the expired label.
        val label = when {
            isRelinkable -> getString(EarningStrings.relinkBadge).uppercase(Locale.ROOT)
            isExpiredRelinkable -> getString(EarningStrings.expiredBadge).uppercase(Locale.ROOT)
            isLinkable -> getString(EarningStrings.linkBadge).uppercase(Locale.ROOT)
            else -> getString(EarningStrings.defaultBadge).uppercase(Locale.ROOT)
        }
        badge.text = label
        // Only a non-null, non-empty logo URL is loaded into the card.
        paymentAccount.sourceBankLogo?.takeIf { it.isNotEmpty() }?.let {
            binding.defaultAccount.logo.loadImage(it)
        }
        binding.defaultAccount.root.setOnClickListener { onDefaultAccountClick(paymentAccount, it) }
    }

    /**
     * The default card opens details the same way as a row in the list.
     */
    private fun onDefaultAccountClick(account: PaymentAccount, view: View) {
        openAccountDetails(account)
    }

    /**
     * A bank that is linkable and has no mandate yet is linked directly with its bank details.
     * Otherwise the account's details screen handles the link through the "linkAccount" extra.
     */
    override fun onAccountLinkClick(paymentAccount: PaymentAccount) {
        val linkableBank = paymentAccount.bankList()?.firstOrNull { it.isLinkable && it.mandate == null }
        if (linkableBank != null) {
            val intent = Intent(this, AddLinkedBankActivity::class.java)
            intent.putExtra("bankCode", linkableBank.bankCode)
            intent.putExtra("bankName", linkableBank.bankName)
            intent.putExtra("bankAccountNumber", linkableBank.accountNumber)
            intent.putExtra("bankID", linkableBank.id)
            intent.putExtra("entryPoint", getIntent().getStringExtra("entryPoint"))
            intent.putExtra("showTopProgressBar", false)
            startActivity(intent)
        } else {
            // Reached when the account has no bank list, or when every linkable bank already has a
            // mandate.
            val detailsIntent = Intent(this, PaymentDetailsActivity::class.java)
            detailsIntent.putExtra("paymentAccountId", paymentAccount.id)
            detailsIntent.putExtra("entryPoint", getIntent().getStringExtra("entryPoint"))
            detailsIntent.putExtra("linkAccount", true)
            startActivity(detailsIntent)
        }
    }

    /**
     * Only the NGN channel's banks are considered. The result is null when channels, ngn or banks
     * is missing, and callers treat that as "no banks".
     */
    private fun PaymentAccount.bankList(): List<UserBank>? {
        return channels?.ngn?.banks
    }

    /**
     * True when any NGN bank has a mandate that blocks normal deposits, as defined by isStopBank.
     */
    private fun PaymentAccount.hasStopBank(): Boolean {
        return bankList()?.any(::isStopBank) == true
    }

    /**
     * A bank without a mandate never counts as a stop bank.
     */
    private fun isStopBank(bank: UserBank): Boolean {
        val mandate = bank.mandate ?: return false
        // Example: status "active" with relink=true is true; status "active" with relink=false or
        // null is false; any other status is true.
        return mandate.status != "active" || mandate.relink == true
    }

    /**
     * Null mandate gives false. Any status other than "active", including null, gives true.
     */
    private fun hasInactiveMandate(bank: UserBank): Boolean {
        return bank.mandate?.let { it.status != "active" } == true
    }

    /**
     * Both conditions must be explicitly met: relink must be true and isExpired must be false.
     */
    private fun hasRelinkMandate(bank: UserBank): Boolean {
        // The second read of bank.mandate is non-null here, because the first condition already
        // failed if it was null.
        return bank.mandate?.relink == true && bank.mandate.isExpired == false
    }

    /**
     * Used only by the relink flow. A bank that already has linkedAt set is not offered for
     * relinking again.
     */
    private fun isRelinkable(bank: UserBank): Boolean {
        return hasRelinkMandate(bank) && bank.linkedAt == null
    }
}
