/*
 * Shows the screen where the user picks the account for a bank transfer: the transfer fee, recent
 * valid transfers and the user's saved banks, each fed by LiveData observed from three view
 * models. Picking a recent transfer or a saved bank copies its details into the activity-scoped
 * BanksViewModel, looks the bank up in the bank list this fragment keeps observed, and navigates
 * to the transfer screen with a saved bank id. Swiping a saved bank away asks for confirmation,
 * then observes the delete request to drive a progress dialog. Every observer is tied to the view
 * lifecycle, and onDestroyView releases the binding and the dialog.
 */
package com.beldavik.android.stash.transfer

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.beldavik.android.R
import com.beldavik.android.stash.transactions.WalletTransactionViewModel
import com.beldavik.android.user.transactions.cards.viewmodels.BanksViewModel
import com.beldavik.android.user.transactions.cards.viewmodels.UserBanksViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentBankOptionBinding
import kotlin.jvm.internal.Ref
import listener.BankSelectionCallback
import model.BankTransfer
import com.beldavik.android.data.models.UserBank
import resource.ErrorState
import resource.LoadingState
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess
import app.util.SwipeDeleteCallback as SwipeToDeleteCallback
import app.util.createLoadingDialog as createProgressDialog
import app.format.formatAmount
import app.util.showErrorSnackbar as handleError
import app.util.AppHelper.isValidAccountNumber
import app.util.navigateSafely as safeNavigate
import app.util.showNoInternetSheet as showSuccessDialog

/**
 * Serves as the listener for both lists: RecentTransfersAdapter.Listener for recent rows and
 * BankSelectionCallback for saved-bank rows.
 */
@AndroidEntryPoint
class BankOptionFragment : Hilt_BankOptionFragment(R.layout.fragment_bank_option), RecentTransfersAdapter.Listener,
    BankSelectionCallback {

    /**
     * Non-null only between onViewCreated and onDestroyView; reading binding outside that window
     * throws on the !!.
     */
    private var viewBinding: FragmentBankOptionBinding? = null
    private val binding: FragmentBankOptionBinding get() = viewBinding!!
    /**
     * Scoped to this fragment, while the other two are activity-scoped, so the fee, the bank list
     * and the chosen account outlive navigation to the transfer screen.
     */
    private val walletTransactionViewModel: WalletTransactionViewModel by viewModels()
    private val userBanksViewModel: UserBanksViewModel by activityViewModels()
    private val banksViewModel: BanksViewModel by activityViewModels()

    /**
     * The Lazy is kept apart from the delegated property so onDestroyView can check isInitialized
     * and avoid creating a dialog just to dismiss it.
     */
    private val progressDialogDelegate = lazy {
        requireContext().createProgressDialog(null, "Deleting beneficiary...")
    }
    private val progressDialog by progressDialogDelegate

    /**
     * Reads the bank at the swiped row's position, asks for confirmation and, on Delete, starts a
     * fresh observation of the delete request; each confirmation adds its own observer on the view
     * lifecycle.
     */
    private fun deleteBank(position: Int, adapter: UserBanksAdapter) {
        val bank = adapter.currentList[position]
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.warning_header_confirmation)
            .setMessage(
                "You are about to delete beneficiary: " + bank.accountName + " (" + bank.accountNumber +
                    "). Are you sure about this?"
            )
            .setNegativeButton("Cancel") { _, _ -> }
            .setPositiveButton("Delete") { _, _ ->

                userBanksViewModel.deleteBank(bank.id)
                    .observe(viewLifecycleOwner) {

                        // Loading shows the progress dialog; every other state hides it first,
                        // then reports the result through showSuccessDialog on the child fragment
                        // manager, a toast with the message, or handleError.
                        when(it) {
                            is LoadingState -> {
                                progressDialog.show()
                            }
                            is ResourceEmpty -> {
                                progressDialog.hide()
                                childFragmentManager.showSuccessDialog()
                            }
                            is ResourceSuccess -> {
                                progressDialog.hide()
                                Toast.makeText(
                                    context,
                                    it.message, Toast.LENGTH_SHORT).show()
                            }
                            is ErrorState -> {
                                progressDialog.hide()
                                handleError(
                                    it.message
                                )
                            }
                        }

                    }

            }
            .show().apply {
                // The positive button exists only once show() has built the dialog, so its red
                // colour is set afterwards.
                getButton(
                    DialogInterface.BUTTON_POSITIVE
                )
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.google_red
                        )
                    )
            }
    }

    override fun onDestroyView() {
        viewBinding = null
        // Dismissing here keeps the dialog from outliving the view's window.
        if (progressDialogDelegate.isInitialized()) progressDialog.dismiss()
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        viewBinding = FragmentBankOptionBinding.bind(
            view
        )

        // transfer fee
        if (banksViewModel.fee == "") {
            // An empty fee means it has not been fetched into this activity's BanksViewModel yet;
            // once stored, later views reuse it without another request.
            banksViewModel.fetchFee()
                .observe(viewLifecycleOwner) {

                    // Responses without data are skipped, leaving the fee text as laid out;
                    // otherwise the fee is stored and shown through formatAmount after the
                    // currency sign.
                    it.data?.let { fee ->

                        banksViewModel.fee = fee.fee
                        binding.transferFeeText.text =
                            "A fee of \u20a6${banksViewModel.fee.formatAmount()} is charged on each transfer made"

                    }
                }
        } else
            binding.transferFeeText
                .text =
                "A fee of \u20a6${banksViewModel.fee.formatAmount()} is charged on each transfer made"

        // keeps the banks observed so their value is available when a bank is picked
        banksViewModel.getBanks().observe(viewLifecycleOwner) { }

        // Recent transfers are display-only here; clicks come back through onRecentTransferClick.
        val recentTransfersAdapter = RecentTransfersAdapter()
            .apply {
                setListener(this@BankOptionFragment)
            }
        binding.recentTransfersRecyclerView
            .adapter = recentTransfersAdapter
        walletTransactionViewModel.getBankTransfers().observe(viewLifecycleOwner) { bankTransfers ->

            val txns = buildList {
                // Keeps transfers whose account number is present and passes isValidAccountNumber;
                // distinctBy then keeps the first transfer per account number, so transfers to A,
                // B, A and one with no number give two rows, the first A and B, when both pass the
                // check.
                bankTransfers.forEach { tx ->
                    if (tx.accountNumber?.let { isValidAccountNumber(it) } == true) {
                        add(tx)
                    }
                }
            }.distinctBy {
                it.accountNumber
            }
            recentTransfersAdapter.submitList(txns)

        }

        val userBanksAdapter = UserBanksAdapter().apply {
            setListener(this@BankOptionFragment)
        }
        binding.userBanksRecyclerView
            .adapter = userBanksAdapter

        // swipe to delete bank
        val itemTouchHelperRef =
            Ref.ObjectRef<ItemTouchHelper>()
        // The callback needs the helper it belongs to, which does not exist while its constructor
        // argument is built, so it reaches it through this ref, filled in by apply right after
        // construction.
        val itemTouchHelper = ItemTouchHelper(object : SwipeToDeleteCallback(
            requireContext()
        ) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Tells the helper the swiped row's view has detached, ending its swipe handling
                // of that view before deleteBank asks for confirmation.
                itemTouchHelperRef.element
                    ?.onChildViewDetachedFromWindow(
                        viewHolder.itemView
                    )

                deleteBank(
                    viewHolder.adapterPosition,
                    adapter = userBanksAdapter
                )
            }

        }).apply {
            itemTouchHelperRef.element =
                this
        }
        itemTouchHelper.attachToRecyclerView(binding.userBanksRecyclerView)

        // buildList is inline, so return@observe inside it leaves the observer without calling
        // submitList and the adapter keeps its previous rows.
        userBanksViewModel.getUserBanks().observe(viewLifecycleOwner) {
            val banks = buildList {
                when (it) {
                    is LoadingState -> {
                        // A load with no cached data shows only the loading view; with cached data
                        // the list is shown at once while loading continues.
                        if (it.data.isNullOrEmpty()) {
                            binding.loadingView.visibility = View.VISIBLE
                            binding.emptyStateView.visibility = View.GONE
                            binding.userBanksRecyclerView.visibility = View.GONE
                            return@observe

                        } else {
                            binding.loadingView.visibility = View.GONE
                            binding.emptyStateView.visibility = View.GONE
                            binding.userBanksRecyclerView.visibility =
                                View.VISIBLE
                        }
                        // Only banks with status 1 are listed; from three banks with statuses 1, 0
                        // and 1, two rows are submitted.
                        it.data!!.forEach { user ->
                            if (user.status == 1) {
                                add(
                                    user
                                )
                            }
                        }

                    }
                    is ResourceSuccess -> {
                        // A finished load with null or empty data shows the empty state instead of
                        // the list.
                        if (it.data.isNullOrEmpty()) {
                            binding.emptyStateView.visibility = View.VISIBLE
                            binding.loadingView.visibility = View.GONE
                            binding.userBanksRecyclerView.visibility = View.GONE
                            return@observe

                        } else {
                            binding.emptyStateView.visibility = View.GONE
                            binding.loadingView.visibility = View.GONE
                            binding.userBanksRecyclerView.visibility = View.VISIBLE
                        }
                        it.data!!.forEach { user ->
                            if (user.status == 1) {
                                add(
                                    user
                                )
                            }
                        }

                    }
                    is ErrorState -> {
                        // Error and ResourceEmpty only hide the loader, leaving the list or empty
                        // state from the last result on screen.
                        binding.loadingView.visibility = View.GONE
                        return@observe
                    }

                    is ResourceEmpty -> {
                        binding.loadingView.visibility = View.GONE
                        return@observe
                    }

                    else -> return@observe
                }
            }

            userBanksAdapter
                .submitList(banks)

        }

        // Opens the screen for entering a new bank account.
        binding.newBankButton.setOnClickListener {
            findNavController()
                .safeNavigate(
                    R.id.action_bankOptionFragment_to_newBankOptionFragment
                )

        }

    }

    /**
     * Finds the bank by code in the last value of getBanks; until that list has arrived, bank is
     * null and the user gets a Please wait toast instead of navigating.
     */
    override fun onRecentTransferClick(txn: BankTransfer) {
        val resource = banksViewModel.getBanks()
            .value
        val bank = resource?.data?.firstOrNull {
            it.code == txn.bankCode
        }
        if (bank != null) {
            banksViewModel.setBankCode(bank.code)
            banksViewModel.setAccountName(txn.accountName!!)
            banksViewModel.setAccountNumber(txn.accountNumber!!)
            banksViewModel.setBankName(bank.name)

            // The account goes through sendToSavedBank, which navigates with the id of the bank it
            // gets back.
            sendToSavedBank(banksViewModel, R.id.action_bankOptionFragment_to_transferToBankFragment)

        } else Toast.makeText(context, "Please wait...", Toast.LENGTH_SHORT)
            .show()


    }

    /**
     * Same lookup as onRecentTransferClick, but no bank code is set here; the saved bank's own id
     * travels in the navigation arguments instead.
     */
    override fun onBankSelected(userBank: UserBank) {
        val resource = banksViewModel.getBanks()
            .value
        val bank = resource?.data?.firstOrNull {
            it.code == userBank.bankCode
        }
        if (bank != null) {
            banksViewModel.setBankName(
                bank.name
            )
            banksViewModel.setAccountName(userBank.accountName)
            banksViewModel.setAccountNumber(userBank.accountNumber)

            // The withdrawal sheets read the saved bank by its id.
            findNavController()
                .safeNavigate(
                    R.id.action_bankOptionFragment_to_transferToBankFragment,
                    bundleOf("bankId" to userBank.id)
                )

        } else Toast.makeText(context, "Please wait...", Toast.LENGTH_SHORT)
            .show()

    }
}

/**
 * The withdrawal sheets send only to a saved bank: the account held in [banksViewModel] (a recent
 * or a new one) is saved first (the server hands back the bank it already has), then [action]
 * opens them on it.
 */
internal fun androidx.fragment.app.Fragment.sendToSavedBank(banksViewModel: BanksViewModel, action: Int) =
    banksViewModel.addBeneficiary("", "").observe(viewLifecycleOwner) {
        // Only a success that carries a bank navigates, passing its id as bankId; errors go to
        // handleError, and loading and other states are ignored. The observer lives on the calling
        // fragment's view lifecycle.
        when (it) {
            is ResourceSuccess -> it.data?.let { bank -> findNavController().safeNavigate(action, bundleOf("bankId" to bank.id)) }
            is ErrorState -> handleError(it.message)
            else -> {}
        }
    }
