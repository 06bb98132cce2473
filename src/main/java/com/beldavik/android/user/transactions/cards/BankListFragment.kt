/*
 * Lists banks from viewModel.banks, filters them as the user types, and on a tap checks the
 * account through resolveAccount. If the user accepts the shown account name, showPinDialog is
 * called, and onPinConfirmed then calls addBank. Each request returns its own LiveData, observed
 * with viewLifecycleOwner. Loading states show a shared non-cancelable dialog, and every other
 * state hides it. On success with status "1", the code refreshes shared data, sets
 * BanksFragment.shouldRefresh, opens AddBankCardSuccessActivity with isBank true and finishes the
 * host activity.
 */
package com.beldavik.android.user.transactions.cards

import adapters.BankAdapter
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import com.beldavik.android.R
import com.beldavik.android.user.settings.pin.PINFragment
import com.beldavik.android.user.transactions.cards.viewmodels.BanksViewModel
import app.util.AppHelper as AppUtils
import databinding.FragmentBankListBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import entities.Bank
import app.util.UserSessionHelper as CustomDataSource
import app.util.showNoInternetSheet as handleEmptyResource
import app.util.showErrorSnackbar as showMessage
import app.util.showNoInternetSheet as showPinDialog
import javax.inject.Inject
import resource.ErrorState
import resource.LoadingState
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess
import responses.AccountVerificationResponse
import responses.ApiMessage

class BankListFragment : Hilt_BankListFragment(R.layout.fragment_bank_list), PINFragment.PinResultListener, BankAdapter.OnBankClickListener {
    private val viewModel by activityViewModels<BanksViewModel>()

    @Inject
    lateinit var helper: CustomDataSource

    /**
     * Built lazily on the first setLoading call. Making it non-cancelable keeps it on screen until
     * a request reports a non-loading state.
     */
    val loadingDialog by lazy {
        AppUtils.createLoadingDialog(requireActivity()).apply {
            setCancelable(false)
        }
    }

    private var binding: FragmentBankListBinding? = null

    private val b get() = binding!!

    private fun showError(msg: String){
        AlertDialogBuilder(requireContext())
            .setTitle("Oops")
            .setMessage(msg)
            .setPositiveButton("OK") { _, _ -> }
            .show()

    }

    /**
     * Called with true on LoadingState and false on every other state of both request flows.
     */
    private fun setLoading(loading: Boolean){
        if(loading){
            loadingDialog.show()
        } else {
            loadingDialog.dismiss()
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentBankListBinding.bind(view)
        b.refreshLayout.setColorSchemeResources(
            R.color.refresh_progress_1,
            R.color.refresh_progress_2,
            R.color.refresh_progress_3
        )
        b.refreshLayout.isSoundEffectsEnabled = true
        b.refreshLayout.setOnRefreshListener {
            // The spinner and list are updated by the banks observer below when refreshBanks
            // emits.
            viewModel.refreshBanks()
        }

        val adapter = BankAdapter().apply {
            setOnBankClickListener(this@BankListFragment)
        }
        b.bankList.adapter = adapter

        b.searchBanks.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                editable?.let { text ->
                    val res = viewModel.banks.value
                    // Before any list has loaded, data is null and typing changes nothing.
                    val data = res?.data as List<Bank>?
                    data?.let { banks ->
                        adapter.submitList(banks.filter { tariff ->
                            val name = tariff.name + tariff.slug
                            name.contains(text, ignoreCase = true)
                        })
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        viewModel.banks.observe(viewLifecycleOwner) { state ->
            when(state){
                is LoadingState -> {
                    // Stays on only when no cached banks exist. A non-empty cached list turns it
                    // off and is shown while loading continues.
                    b.refreshLayout.isRefreshing = true
                    // Banks already loaded are shown while the refresh runs
                    (state.data as List<Bank>?)?.let {
                        if(!it.isEmpty()){
                            b.refreshLayout.isRefreshing = false
                            adapter.submitList(state.data as List<Bank>)
                        }
                    }
                }
                is ErrorState, is ResourceEmpty -> {
                    b.refreshLayout.isRefreshing = false
                }
                is ResourceSuccess -> {
                    b.refreshLayout.isRefreshing = false
                    // Submits the full list, so a search query typed earlier is not re-applied to
                    // a new emission.
                    adapter.submitList(state.data as List<Bank>)
                }
                else -> {}
            }
        }
    }

    override fun onBankSelected(bank: Bank) {
        // Set before the call because resolveAccount is passed viewModel.bankCode together with
        // the stored account number.
        viewModel.bankCode = bank.code
        viewModel.resolveAccount(viewModel.accountNumber, viewModel.bankCode).observe(viewLifecycleOwner) { state ->
            when(state){
                is LoadingState -> {
                    setLoading(true)
                }
                is ResourceEmpty -> {
                    setLoading(false)
                    // Called on the child fragment manager, so any sheet it shows belongs to this
                    // fragment.
                    childFragmentManager.handleEmptyResource()
                }
                is ResourceSuccess -> {
                    setLoading(false)
                    val response = state.data as AccountVerificationResponse

                    // A false status means the lookup failed, and the server message is shown
                    // instead of the confirmation dialog.
                    if(response.status){
                        // Saved on the view model so the confirmation dialog text reads it.
                        viewModel.accountName = response.data.accountName
                        AlertDialogBuilder(requireContext())
                            .setTitle("Confirm account details.")
                            .setMessage("Account number: ${response.data.accountNumber}\n\nBank: ${bank.name}\n\nAccount name: ${viewModel.accountName}")
                            .setNegativeButton("CANCEL") { _, _ ->
                            }
                            .setPositiveButton("Looks Good") { _, _ ->
                                showPinDialog(this, this, false)
                            }
                            .show()
                    } else {
                        val msg = response.message
                        showError(msg)
                    }
                }
                is ErrorState -> {
                    setLoading(false)
                    // A null message falls back to R.string.error_unknown.
                    val msg = state.message.let { msg ->
                        msg ?: getString(R.string.error_unknown)
                    }
                    showError(msg)
                }
            }
        }
    }

    override fun onPinConfirmed(isConfirmed: Boolean, pin: String, password: String?) {
        // A false result does nothing, and the user stays on the bank list.
        if(isConfirmed){
            viewModel.addBank(pin, password).observe(viewLifecycleOwner) { state ->
                when(state){
                    is LoadingState -> {
                        setLoading(true)
                    }
                    is ResourceEmpty -> {
                        setLoading(false)
                        childFragmentManager.handleEmptyResource()
                    }
                    is ResourceSuccess -> {
                        setLoading(false)
                        val data = state.data as ApiMessage
                        // Status is compared as the string "1". Any other value shows the message
                        // through showMessage.
                        if(data.status == "1"){
                            sharedViewModel().refresh()
                            // A companion-level flag on BanksFragment, set here so that screen can
                            // see a bank was added.
                            BanksFragment.shouldRefresh = true
                            val intent = Intent(context, AddBankCardSuccessActivity::class.java).apply {
                                putExtra("isBank", true)
                            }
                            startActivity(intent)
                            // Finishes the host activity so going back from the success screen
                            // skips this flow.
                            activity?.finish()
                        } else {
                            // Falls back to R.string.error_unknown when the server message is
                            // null.
                            val msg = (state.data as ApiMessage).message ?: getString(R.string.error_unknown)
                            showMessage(msg)
                        }
                    }
                    is ErrorState -> {
                        setLoading(false)
                        val msg = state.message.let { msg ->
                            msg ?: getString(R.string.error_unknown)
                        }
                        showError(msg)
                    }
                }

            }
        }
    }
}
