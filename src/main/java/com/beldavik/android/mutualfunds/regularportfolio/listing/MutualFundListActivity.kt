/*
 * Shows three paged fund lists, one each for conservative, moderate and aggressive funds, and lets
 * the user buy a fund or open the full listing for one section. Each section has its own
 * FundPagingAdapter fed by one of the view model's three paging flows. This activity is every
 * adapter's selection listener, so tapping a fund opens the amount picker. Which sections appear
 * is decided in onCreate. Halal and EuroBond accounts see every non-empty section, while other
 * accounts see sections chosen from the account's riskAppetite, with a show-more button that
 * reveals the rest. Progress and errors come only from the conservative adapter's load state.
 */
package com.beldavik.android.mutualfunds.regularportfolio.listing

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import app.binding.ActivityMutualFundDollarListBinding
import app.funds.FundPagingAdapter
import app.funds.MutualFundSelectionListener
import app.util.buildClickableText as createClickableText
import app.util.showErrorSnackbar as showErrorMessage
import app.util.showNoInternetSheet as showNoInternetDialog
import com.beldavik.android.mutualfunds.regularportfolio.buyfund.MutualFundBuyPickAmountFragment
import com.beldavik.android.mutualfunds.regularportfolio.listing.viewmodels.MutualFundsViewModel
import com.beldavik.android.mutualfunds.regularportfolio.riskinfo.MutualFundRiskAssessmentActivity
import com.beldavik.android.user.viewmodels.AccountViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.io.IOException

class MutualFundListActivity : Hilt_MutualFundListActivity(), MutualFundSelectionListener {

    /**
     * Inflated at the start of onCreate; every handler and observer below reads views through it,
     * so nothing may touch it earlier.
     */
    private lateinit var binding: ActivityMutualFundDollarListBinding
    private val mutualFundsViewModel: MutualFundsViewModel by viewModels()
    private val accountViewModel by viewModels<AccountViewModel>()
    /**
     * Built in onCreate before the recyclers, load-state observers and paging collectors use them.
     */
    private lateinit var conservativeAdapter: FundPagingAdapter
    private lateinit var moderateAdapter: FundPagingAdapter
    private lateinit var aggressiveAdapter: FundPagingAdapter
    /**
     * Read from the launching intent on first use; a missing extra becomes an empty string, which
     * is still forwarded to the listing and buy screens.
     */
    private val sessionId by lazy {
        intent.getStringExtra("sessionID") ?: ""
    }
    private val entryPoint by lazy { intent.getStringExtra("entryPoint") ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMutualFundDollarListBinding.inflate(layoutInflater)
        setContentView(binding.container)
        val toolbar = binding.appToolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // The adapters must exist before any branch below, since bindRiskSections observes them.
        conservativeAdapter = FundPagingAdapter()
        moderateAdapter = FundPagingAdapter()
        aggressiveAdapter = FundPagingAdapter()
        conservativeAdapter.listener = this
        moderateAdapter.listener = this
        aggressiveAdapter.listener = this

        // The three branches are exclusive and Halal is checked first. Only the Halal and EuroBond
        // branches call bindRiskSections, so only they hide empty sections automatically.
        if (customDataSource.isHalalAccount()) {
            // With an empty second part and a no-op click handler, this is a plain banner, not a
            // link.
            binding.transferFeeText.text = createClickableText(this, "Select an investment from our Halal funds", "") {}
            binding.transferFeeText.visibility = View.VISIBLE
            bindRiskSections()
        } else if (!mutualFundsViewModel.isEuroBond()) {
            // The lookup may emit more than once; each emission with data reapplies the banner
            // text and possibly the section visibility.
            accountViewModel.accountLookup.observe(this) { resource ->
                resource?.data?.let {
                    binding.transferFeeText.visibility = View.VISIBLE
                    // Sections shown depend on the user's risk appetite, unless the user already expanded them
                    when (it.riskAppetite) {
                        // Appetite 0 and the else branch both fall through to hiding
                        // showMoreButton, leaving all three sections open.
                        0 -> {
                            // The movement method lets the clickable span receive taps; only this
                            // branch has a link that does something.
                            binding.transferFeeText.movementMethod = LinkMovementMethod.getInstance()
                            binding.transferFeeText.text = createClickableText(this, "Not sure what to pick?", "Get recommended funds.") { view ->
                                openFromRiskActivity()
                            }

                            // A gone button means every section is already shown, for example
                            // after showAllRiskLevels, so a later emission leaves that expansion
                            // alone.
                            if(binding.showMoreButton.visibility == View.GONE) {
                                return@let
                            }

                            binding.conservativeLayout.visibility = View.VISIBLE
                            binding.moderateLayout.visibility = View.VISIBLE
                            binding.aggressiveLayout.visibility = View.VISIBLE
                        }
                        // For example, appetite 1 shows only conservative and appetite 2 adds
                        // moderate. Both return before the button is hidden, so it stays visible
                        // to reveal the rest.
                        1 -> {
                            binding.transferFeeText.text = createClickableText(this, "You don’t fancy risk. Consider starting with conservative investments.", "") {}
                            if(binding.showMoreButton.visibility == View.GONE) {
                                return@let
                            }
                            binding.conservativeLayout.visibility = View.VISIBLE
                            binding.moderateLayout.visibility = View.GONE
                            binding.aggressiveLayout.visibility = View.GONE
                            binding.showMoreButton.visibility = View.VISIBLE
                            return@let
                        }
                        2 -> {
                            binding.transferFeeText.text = createClickableText(this, "You’re open to some level of risk. Consider starting with conservative and moderate investments.", "") {}
                            if(binding.showMoreButton.visibility == View.GONE) {
                                return@let
                            }
                            binding.conservativeLayout.visibility = View.VISIBLE
                            binding.moderateLayout.visibility = View.VISIBLE
                            binding.aggressiveLayout.visibility = View.GONE
                            binding.showMoreButton.visibility = View.VISIBLE
                            return@let
                        }
                        else -> {
                            binding.transferFeeText.text = createClickableText(this, "Risk has got nothing on you. You can explore and choose any investments.", "") {}
                            if(binding.showMoreButton.visibility == View.GONE) {
                                return@let
                            }
                            binding.conservativeLayout.visibility = View.VISIBLE
                            binding.moderateLayout.visibility = View.VISIBLE
                            binding.aggressiveLayout.visibility = View.VISIBLE
                        }
                    }
                    // Reached only from the 0 and else branches when the button was visible; they
                    // show every section, so the button has nothing left to reveal.
                    binding.showMoreButton.visibility = View.GONE
                }
            }
        } else {
            // EuroBond accounts get no banner, only the auto-hiding sections.
            binding.transferFeeText.visibility = View.GONE
            bindRiskSections()
        }


        // Each link opens the full listing for its own section.
        binding.conservativeLinkMore.setOnClickListener { openConservativeListing(it) }
        binding.moderateLinkMore.setOnClickListener { openModerateListing(it) }
        binding.aggressiveLinkMore.setOnClickListener { openAggressiveListing(it) }
        binding.showMoreButton.setOnClickListener { showAllRiskLevels(it) }

        binding.recyclerConservative.adapter = conservativeAdapter
        binding.recyclerModerate.adapter = moderateAdapter
        binding.recyclerAggressive.adapter = aggressiveAdapter

        // Progress and errors follow the load state of the conservative list
        conservativeAdapter.loadStateFlow.asLiveData().observe(this) { loadStates ->
            binding.progress.visibility = if(loadStates.refresh is LoadState.Loading) View.VISIBLE else View.GONE
            (loadStates.prepend as? LoadState.Error)?.apply {
                // The checks run prepend, then append, then refresh. Because apply returns the
                // error state itself, the first error found stops the chain, so only one error is
                // handled per emission, even if that throwable has no message.
                error?.run {
                    // An IOException opens the no-internet sheet; any other error shows a snackbar
                    // only when its message is non-null.
                    when (this) {
                        is IOException -> showNoInternetDialog(supportFragmentManager)
                        else -> message?.run {
                            showErrorMessage(this@MutualFundListActivity, this)
                        }
                    }
                }
            } ?: (loadStates.append as? LoadState.Error)?.apply {
                error?.run {
                    when (this) {
                        is IOException -> showNoInternetDialog(supportFragmentManager)
                        else -> message?.run {
                            showErrorMessage(this@MutualFundListActivity, this)
                        }
                    }
                }

            } ?: (loadStates.refresh as? LoadState.Error)?.apply {
                error?.run {
                    when (this) {
                        is IOException -> showNoInternetDialog(supportFragmentManager)
                        else -> message?.run {
                            showErrorMessage(this@MutualFundListActivity, this)
                        }
                    }
                }
            }
        }

        // The collectors run while the activity is at least CREATED. Each flow gets its own child
        // coroutine because collectLatest never returns, so one collector would otherwise block
        // the next.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // collectLatest cancels a pending submitData when newer PagingData arrives, so
                    // the adapter ends up with the latest one.
                    mutualFundsViewModel.getTypeOneFunds().collectLatest {  pagingData ->
                        conservativeAdapter.submitData(pagingData)
                    }
                }
                launch {
                    mutualFundsViewModel.getTypeTwoFunds().collectLatest { pagingData ->
                        moderateAdapter.submitData(pagingData)
                    }
                }
                launch {
                    mutualFundsViewModel.getTypeThreeFunds().collectLatest { pagingData ->
                        aggressiveAdapter.submitData(pagingData)
                    }
                }
            }
        }

    }

    /**
     * Shows every section and then hides any whose adapter has no items. Each call registers three
     * more observers.
     */
    private fun bindRiskSections() {
        binding.showMoreButton.visibility = View.GONE
        binding.conservativeLayout.visibility = View.VISIBLE
        binding.moderateLayout.visibility = View.VISIBLE
        binding.aggressiveLayout.visibility = View.VISIBLE

        // Hide a section once its list turns out to be empty
        conservativeAdapter.loadStateFlow.asLiveData().observe(this) {
            // itemCount is rechecked on every load-state change. A section starts hidden while
            // empty, reappears once items load, and disappears again if a refresh leaves it empty.
            binding.conservativeLayout.visibility = if(conservativeAdapter.itemCount == 0) View.GONE else View.VISIBLE
        }
        moderateAdapter.loadStateFlow.asLiveData().observe(this) {
            binding.moderateLayout.visibility = if(moderateAdapter.itemCount == 0) View.GONE else View.VISIBLE
        }
        aggressiveAdapter.loadStateFlow.asLiveData().observe(this) {
            binding.aggressiveLayout.visibility = if(aggressiveAdapter.itemCount == 0) View.GONE else View.VISIBLE
        }
    }

    /**
     * Sends riskLevel 1 for this section; the moderate and aggressive links send 2 and 3.
     */
    private fun openConservativeListing(view: View) {
        Intent(this, MutualFundVerticalListingActivity::class.java).also { intent ->
            intent.putExtra("sessionID", sessionId)
            intent.putExtra("entryPoint", entryPoint)
            intent.putExtra("riskLevel", 1)
            // isEuroBond is read from the view model at click time and sent along with the session
            // extras.
            intent.putExtra("isEuroBond", mutualFundsViewModel.isEuroBond())
            startActivity(intent)
        }
    }

    private fun openModerateListing(view: View) {
        Intent(this, MutualFundVerticalListingActivity::class.java).also { intent ->
            intent.putExtra("sessionID", sessionId)
            intent.putExtra("entryPoint", entryPoint)
            intent.putExtra("riskLevel", 2)
            intent.putExtra("isEuroBond", mutualFundsViewModel.isEuroBond())
            startActivity(intent)
        }
    }

    private fun openAggressiveListing(view: View) {
        Intent(this, MutualFundVerticalListingActivity::class.java).also { intent ->
            intent.putExtra("sessionID", sessionId)
            intent.putExtra("entryPoint", entryPoint)
            intent.putExtra("riskLevel", 3)
            intent.putExtra("isEuroBond", mutualFundsViewModel.isEuroBond())
            startActivity(intent)
        }
    }

    /**
     * Gives the same layout as appetite 0. Hiding the button also makes later account emissions
     * skip their visibility changes.
     */
    private fun showAllRiskLevels(view: View) {
        binding.conservativeLayout.visibility = View.VISIBLE
        binding.moderateLayout.visibility = View.VISIBLE
        binding.aggressiveLayout.visibility = View.VISIBLE
        binding.showMoreButton.visibility = View.GONE
    }

    /**
     * The assessment gets only the type extra, not sessionID or entryPoint.
     */
    private fun openFromRiskActivity() {
        Intent(this, MutualFundRiskAssessmentActivity::class.java).also { intent ->
            intent.putExtra("type", "naira")
            startActivity(intent)
            // Finishing right after the start means back from the assessment does not return here.
            finish()
        }
    }

    override fun onMutualFundSelected(mutualFund: com.beldavik.android.data.models.MutualFund) {
        // Passes the fund's own isEurobond flag, not the view model's, together with the forwarded
        // session extras.
        MutualFundBuyPickAmountFragment.show(supportFragmentManager, mutualFund.id, mutualFund.isEurobond, sessionId, entryPoint)
    }

    /**
     * The up arrow finishes this activity; every other item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = true
        if (item.itemId == android.R.id.home) {
            finish()
        } else {
            handled = super.onOptionsItemSelected(item)
        }
        return handled
    }
}
