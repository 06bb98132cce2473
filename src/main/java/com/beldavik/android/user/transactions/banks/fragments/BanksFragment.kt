/*
 * Shows the user's linked banks in a paged list backed by a view model shared with the host
 * activity, with pull-to-refresh and an add-bank button. Paging data from UserBanksViewModel is
 * fed into the adapter, and the adapter's load states drive the refresh spinner, the empty-state
 * text and the error dialogs. The add button is wired only once the account lookup yields a user.
 * It then routes to BVN verification, a security-question prompt or the add-bank screen, depending
 * on that user's flags.
 */
package com.beldavik.android.user.transactions.banks.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import app.binding.FragmentBanksBinding as BankListBinding
import app.util.showNoInternetSheet as showErrorDialog
import app.util.showErrorSnackbar as showErrorDialog
import app.util.showNoInternetSheet as showNoInternetDialog
import bank.list.BankClickListener
import bank.list.BankListAdapter
import com.beldavik.android.R
import com.beldavik.android.data.models.UserBank
import com.beldavik.android.user.bvn.BvnActivity
import com.beldavik.android.user.settings.securityquestion.SecurityQuestionIntroDialogFragment
import com.beldavik.android.user.transactions.banks.AddBankActivity
import com.beldavik.android.user.transactions.cards.viewmodels.UserBanksViewModel
import com.beldavik.android.user.transactions.details.BankDetailsActivity
import com.beldavik.android.user.viewmodels.AccountViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.io.IOException

@AndroidEntryPoint
class BanksFragment : Hilt_BanksFragment(R.layout.fragment_banks), BankClickListener {
    /**
     * Scoped to the host activity, so other fragments in the same activity get these same view
     * model instances.
     */
    private val userBanksViewModel by activityViewModels<UserBanksViewModel>()
    private val accountViewModel by activityViewModels<AccountViewModel>()
    /**
     * Nullable because the view can be destroyed while the fragment lives on; requireBinding
     * throws IllegalStateException if it is read while this is null.
     */
    private var binding: BankListBinding? = null
    private val requireBinding get() = checkNotNull(binding)
    /**
     * Created in onViewCreated, which runs before onResume reads it.
     */
    private lateinit var banksAdapter: BankListAdapter

    override fun onBankClick(userBank: UserBank) {
        val intent = Intent(context, BankDetailsActivity::class.java)
        // The detail screen receives the bank id under the key "bankID".
        intent.putExtra("bankID", userBank.id)
        startActivity(intent)
    }

    override fun onDestroyView() {
        // Drops the reference so the destroyed view hierarchy is not kept alive by the fragment.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // The flag lives in the companion, so it is shared by every instance; clearing it after
        // one refresh keeps later resumes from reloading again.
        if (needsReload) {
           banksAdapter.refresh()
            needsReload = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = BankListBinding.bind(view)
        banksAdapter = BankListAdapter().apply {
            setListener(this@BanksFragment)
        }
        requireBinding.banksRecycler.adapter = banksAdapter
        banksAdapter.loadStateFlow.asLiveData().observe(viewLifecycleOwner) { loadState ->
            val isListEmpty = banksAdapter.itemCount == 0
            // The recycler is hidden whenever the adapter holds no items, whatever the load state.
            requireBinding.banksRecycler.visibility = if(isListEmpty) GONE else VISIBLE
            when (loadState.refresh) {
                is LoadState.Loading -> {
                    requireBinding.noDataTextview.visibility = GONE
                    requireBinding.swipeContainer.isRefreshing = true
                }
                else -> {
                    requireBinding.swipeContainer.isRefreshing = false
                    // The empty text appears only when the list is empty, a mediator state exists
                    // and the source refresh has finished; for example, an empty list with a null
                    // mediator keeps the text hidden.
                    val showNoResults = isListEmpty && loadState.mediator != null
                        && loadState.source.refresh !is LoadState.Loading

                    requireBinding.noDataTextview.visibility = if (showNoResults) VISIBLE else GONE
                }
            }

            // Prepend errors win over append errors, and append errors win over refresh errors, so
            // only one error is reported per load-state emission.
            val error = when {
                loadState.prepend is LoadState.Error -> loadState.prepend as LoadState.Error
                loadState.append is LoadState.Error -> loadState.append as LoadState.Error
                loadState.refresh is LoadState.Error -> loadState.refresh as LoadState.Error
                else -> null
            }

            error?.let {
                // An IOException gets the no-internet sheet; any other error is shown only if it
                // carries a non-null message.
                if (it.error is IOException) {
                    showNoInternetDialog(childFragmentManager)
                } else {
                    it.error.message?.let { msg ->  showErrorDialog(msg) }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // With CREATED, collection keeps running while the view is stopped, and collectLatest
            // cancels a pending submitData when newer paging data arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                userBanksViewModel.banks.collectLatest {
                    banksAdapter.submitData(it)
                }
            }
        }

        requireBinding.swipeContainer.setColorSchemeResources(R.color.refresh_progress_1,
            R.color.refresh_progress_2,
            R.color.refresh_progress_3
        )

        requireBinding.swipeContainer.setOnRefreshListener {
           // The spinner this starts is cleared by the load-state observer once refresh leaves
           // Loading.
           banksAdapter.refresh()
        }

        // Each emission that carries a user replaces the click listener, so the button always acts
        // on the latest flags; until a user arrives, no listener is set here.
        accountViewModel.accountLookup.observe(viewLifecycleOwner) { resource ->
            val user = resource?.data
            if (user != null) {
                requireBinding.addBankFab.setOnClickListener {
                    var intent: Intent?
                    if (!user.isBvnVerified) {
                        intent = Intent(context, BvnActivity::class.java)
                        intent.putExtra("entryPoint", "add_bank_flow")
                    } else {
                        if (!user.hasSecurityQuestions) {
                            SecurityQuestionIntroDialogFragment.show(childFragmentManager)
                            // The dialog replaces navigation, so no activity is started on this
                            // path.
                            return@setOnClickListener
                        }

                        eventTracker.trackAddBankOptionClicked()
                        intent = Intent(context, AddBankActivity::class.java)
                    }

                    startActivity(intent)
                }
            }
        }
    }



    companion object {
        // When set, the bank list is refreshed on the next resume
        private var needsReload = false
        /**
         * Takes effect at the next onResume of any instance of this fragment.
         */
        fun setNeedsReload(value: Boolean) {
            this.needsReload = value
        }
    }
}
