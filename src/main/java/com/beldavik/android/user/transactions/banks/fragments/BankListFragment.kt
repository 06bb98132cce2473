/*
 * Shows a bottom sheet of banks taken from AddBankViewModel.lookupResult, narrowed by the search
 * field, and passes the tapped bank to a listener before closing. The LiveData observer drives
 * both the pull-to-refresh spinner and the adapter contents. Search edits re-filter the value
 * already held in lookupResult rather than fetching again. Pull-to-refresh calls
 * viewModel.reset(). The companion show() reuses an existing sheet found by its tag and attaches
 * the listener before showing it.
 */
package com.beldavik.android.user.transactions.banks.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.beldavik.android.R
import com.beldavik.android.data.models.Bank
import com.beldavik.android.user.transactions.cards.viewmodels.AddBankViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import app.binding.BankListBinding
import bank.list.SearchBankAdapter as BankListAdapter
import app.util.UserSessionHelper
import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment

@AndroidEntryPoint
class BankListFragment : BaseBottomSheetDialogFragment(), BankListAdapter.OnBankClickListener {
    /**
     * Created in onCreateView and nulled in onDestroyView, so requireBinding is only usable while
     * the view exists.
     */
    private var binding: BankListBinding? = null
    private val requireBinding
        get() = binding!!
    private val viewModel: AddBankViewModel by activityViewModels()

    @Inject
    lateinit var bankService: UserSessionHelper

    /**
     * Set through show() or setBankItemClickListener; when it is null, a tap only dismisses the
     * sheet.
     */
    private var bankItemClickListener: BankListAdapter.OnBankClickListener? = null

    // Passes the chosen bank on and closes the sheet
    override fun onBankClick(bank: Bank) {
        // The listener is called before dismiss, so the caller gets the bank while the sheet is
        // still attached.
        bankItemClickListener?.onBankClick(bank)
        dismiss()
    }

    // Applies the current search text to a freshly loaded list; empty text keeps every bank.
    private fun filterBanks(banks: List<Bank>?): List<Bank>? {
        // When the view is gone, the list is returned unchanged.
        val query = binding?.searchTextInput?.text ?: return banks
        // Matches against name and acronym joined together, ignoring case. For example, name
        // "Alpha" and acronym "AB" give "AlphaAB", so the query "ab" matches. A null list stays
        // null.
        return banks?.filter { bank -> (bank.name + bank.acronym).contains(query, true) }
    }

    fun setBankItemClickListener(bankItemClickListener: BankListAdapter.OnBankClickListener?) {
        this.bankItemClickListener = bankItemClickListener
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            bankItemClickListener: BankListAdapter.OnBankClickListener,
        ) {
            // Looks up an existing sheet by tag so repeated calls do not stack several sheets.
            val dialog =
                fragmentManager.findFragmentByTag("BankListFragment") as? BankListFragment
                    ?: BankListFragment()

            // Replaces the listener even on a reused sheet, so the latest caller receives the
            // click.
            dialog.setBankItemClickListener(bankItemClickListener)

            // Skips show when the sheet is already added, so the same fragment is never added
            // twice.
            if (!dialog.isAdded) {
                dialog.show(fragmentManager, "BankListFragment")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BankListBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding.swipeRefreshLayout.setColorSchemeResources(
            R.color.refresh_progress_1,
            R.color.refresh_progress_2,
            R.color.refresh_progress_3
        )
        requireBinding.swipeRefreshLayout.isSoundEffectsEnabled = true
        requireBinding.swipeRefreshLayout.setOnRefreshListener {
            // Only resets the view model. The observer below stops the spinner once a data, error
            // or dialog state arrives, or a loading state that carries data.
            viewModel.reset()
        }
        val adapter = BankListAdapter()
        adapter.setListener(this)
        requireBinding.recyclerView.adapter = adapter
        requireBinding.searchTextInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // filter list
                    if (s != null) {
                        // Re-filters the last loaded list. Nothing happens if no data has arrived
                        // yet.
                        viewModel.lookupResult.value?.data?.let { adapter.submitList(filterBanks(it)) }
                    }
                }
            }
        )

        viewModel.lookupResult.observe(viewLifecycleOwner) { event: Resource<List<Bank>> ->
            when (event) {
                is LoadingState<*> -> {
                    requireBinding.swipeRefreshLayout.isRefreshing = true
                    // While loading with no list, the spinner stays on and the adapter keeps its
                    // current contents.
                    if (event.data.isNullOrEmpty())
                        return@observe
                    // A loading state that already carries a list shows that list right away and
                    // hides the spinner.
                    requireBinding.swipeRefreshLayout.isRefreshing = false
                    adapter.submitList(filterBanks(event.data))
                }
                is DataResource<*> -> {
                    requireBinding.swipeRefreshLayout.isRefreshing = false
                    // Assumes a DataResource always carries data; null data throws here.
                    adapter.submitList(filterBanks(event.data!!))
                }
                is ErrorState<*>, is DialogState<*> -> {
                    // Errors and dialogs only stop the spinner; the list currently shown is left
                    // as it is.
                    requireBinding.swipeRefreshLayout.isRefreshing = false
                }

                else -> {}
            }
        }
    }
}
