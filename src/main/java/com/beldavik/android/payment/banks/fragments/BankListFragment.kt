/*
 * Lists banks from the activity-shared BankViewModel, with pull-to-refresh and a prefix search,
 * and returns the bank the user taps to a caller-supplied listener. The companion show() reuses
 * any fragment already registered under its tag, stores two flags as arguments and attaches the
 * listener. The fragment reads those flags lazily, and they decide which banks reach the adapter.
 * The same selection appears in three places: search results, successful loads and loading states
 * that carry cached data. In each, the swift-code filter wins over the linkable filter whenever
 * both flags are true.
 */
package com.beldavik.android.payment.banks.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.beldavik.android.data.models.Bank
import dagger.hilt.android.AndroidEntryPoint
import bankaccount.BankViewModel
import bank.list.SearchBankAdapter as BankAdapter
import javax.inject.Inject
import com.beldavik.android.R.color as ColorIds
import resource.DialogState as EmptyResource
import resource.ErrorState as ErrorResource
import resource.LoadingState as LoadingResource
import resource.DataResource as SuccessResource
import app.binding.BankListBinding

@AndroidEntryPoint
class BankListFragment : Hilt_BankListFragment(), BankAdapter.OnBankClickListener {

    @Inject
    lateinit var viewModelFactory: BankViewModel.BankViewModelAssistedFactory

    /**
     * Shared with the activity's other screens, so refresh() and the banks LiveData act on that
     * shared instance.
     */
    private val viewModel: BankViewModel by activityViewModels()

    private var binding: BankListBinding? = null

    private val bindings: BankListBinding
        get() = binding!!

    /**
     * Read lazily from the arguments that show() sets. A missing key counts as false, and
     * requireArguments throws if there are no arguments at all.
     */
    private val isShowOnlyLinkable by lazy { requireArguments().getBoolean("showOnlyLinkable", false) }
    private val isShowSwiftCode by lazy { requireArguments().getBoolean("showSwiftCode", false) }

    /**
     * Receives the picked bank. It is set through setBankItemClickListener, usually by show(), and
     * may be null, in which case a click only dismisses.
     */
    private var bankItemClickListener: BankAdapter.OnBankClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BankListBinding.inflate(inflater, container, false)
        return bindings.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindings.swipeRefreshLayout.setColorSchemeResources(
            ColorIds.cadet_700,
            ColorIds.cadet_500,
            ColorIds.cadet_300,
        )
        bindings.swipeRefreshLayout.isSoundEffectsEnabled = true
        bindings.swipeRefreshLayout.setOnRefreshListener(::refreshBanks)

        // The adapter is created once per view, with the swift-code flag, and it reports clicks
        // back to this fragment's onBankClick.
        val adapter = BankAdapter(isShowSwiftCode)
        adapter.setListener(this)
        bindings.recyclerView.adapter = adapter

        val searchTextInput = bindings.searchTextInput
        searchTextInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(search: Editable?) {
                // Matches the text as a case-insensitive prefix of either the name or the acronym.
                // For example, "ac" keeps a bank named "Access" and one with acronym "ACB". Empty
                // text keeps every bank whose name or acronym is non-null. If the view model has
                // no data yet, the list is left unchanged.
                search?.let { e ->
                    val data = viewModel.banks.value?.data?.filter {
                        it.name?.startsWith(e, true) == true ||
                            it.acronym?.startsWith(e, true) == true
                    }
                    if (data != null) {
                        when {
                            // show swift code banks
                            isShowSwiftCode -> adapter.submitList(data.filter { it.swiftCode?.isNotEmpty() == true })
                            // show only linkable banks
                            isShowOnlyLinkable -> adapter.submitList(data.filter { it.isLinkable == true })
                            // show all banks
                            else -> adapter.submitList(data)
                        }
                    }
                }
            }
        })

        observeBanks(adapter)
    }

    private fun observeBanks(adapter: BankAdapter) {
        // Each state also controls the refresh spinner. A Success replaces the list with the
        // flag-filtered data and does not apply the current search text.
        viewModel.banks.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                is SuccessResource -> {
                    bindings.swipeRefreshLayout.isRefreshing = false
                    adapter.submitList(
                        when {
                            // show swift code banks
                            isShowSwiftCode -> state.data?.filter { it.swiftCode?.isNotEmpty() == true }
                            // show only linkable banks
                            isShowOnlyLinkable -> state.data?.filter { it.isLinkable == true }
                            // show all banks
                            else -> state.data
                        }
                    )
                }
                is LoadingResource -> {
                    // The spinner goes on first and stays on when the loading state has no data or
                    // an empty list. Cached non-empty data is shown right away and the spinner is
                    // turned off.
                    bindings.swipeRefreshLayout.isRefreshing = true
                    state.data?.let { data ->
                        if (data.isNotEmpty()) {
                            bindings.swipeRefreshLayout.isRefreshing = false
                            adapter.submitList(
                                when {
                                    // show swift code banks
                                    isShowSwiftCode -> data.filter { it.swiftCode?.isNotEmpty() == true }
                                    // show only linkable banks
                                    isShowOnlyLinkable -> data.filter { it.isLinkable == true }
                                    // show all banks
                                    else -> data
                                }
                            )
                        }
                    }
                }
                is ErrorResource -> {
                    // Errors and empty states only stop the spinner, leaving the current list on
                    // screen.
                    bindings.swipeRefreshLayout.isRefreshing = false
                }
                is EmptyResource -> {
                    bindings.swipeRefreshLayout.isRefreshing = false
                }
            }
        })
    }

    private fun refreshBanks() {
        viewModel.refresh()
    }

    companion object {
        /**
         * Looks up an existing fragment by tag before creating one, so repeated calls update the
         * same instance instead of stacking copies.
         */
        fun show(
            fragmentManager: FragmentManager,
            bankItemClickListener: BankAdapter.OnBankClickListener,
            showSwiftCodeBanks: Boolean,
            showOnlyLinkable: Boolean
        ) {
            val tag = "BankListFragment"
            val fragment =
                fragmentManager.findFragmentByTag(tag) as? BankListFragment ?: BankListFragment()
            with(fragment) {
                // The arguments and the listener are set on every call. However, lazy flags that
                // have already been read keep their first values.
                arguments = bundleOf(
                    "showSwiftCode" to showSwiftCodeBanks,
                    "showOnlyLinkable" to showOnlyLinkable
                )
                setBankItemClickListener(bankItemClickListener)
                // If the fragment is already added, the call returns after updating the listener
                // and does not show it a second time.
                if (this.isAdded) {
                    return
                }
                this.show(fragmentManager, tag)
            }
        }
    }

    /**
     * Forwards the tapped bank to the caller's listener first, then closes this fragment.
     */
    override fun onBankClick(bank: Bank) {
        bankItemClickListener?.onBankClick(bank)
        dismiss()
    }

    fun setBankItemClickListener(receiver: BankAdapter.OnBankClickListener?) {
        bankItemClickListener = receiver
    }
}
