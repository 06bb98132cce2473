/*
 * Shows the user's saved banks in a bottom-sheet styled dialog. From there the user can pick one
 * as the transfer destination, swipe one to delete it, or add a new one. On first creation outside
 * pop-up mode, it skips ahead in the transfer navigation graph if the transfer view model already
 * holds an amount or a bank id. A paged list from the user banks view model feeds the adapter, and
 * the adapter's load states drive list visibility, the loading layout and error toasts. Tapping a
 * bank stores its id in the graph-scoped transfer view model, then either closes the pop-up or
 * moves on to the amount step.
 */
package com.beldavik.android.stash.transfer

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import bank.list.BankClickListener
import bank.list.BankLayoutType
import bank.list.BankListAdapter
import com.beldavik.android.R
import com.beldavik.android.data.models.UserBank
import com.beldavik.android.stash.transfer.viewmodels.TransferToBankViewModel
import com.beldavik.android.user.bvn.BvnActivity
import com.beldavik.android.user.transactions.banks.AddBankActivity
import com.beldavik.android.user.transactions.cards.viewmodels.UserBanksViewModel
import com.beldavik.android.user.viewmodels.AccountViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ChooseBankDialogBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertBuilder
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.transfer.ChooseBankDialogFragmentArgs
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import app.util.SwipeDeleteCallback
import app.util.createLoadingDialog
import app.util.navigateTo
import app.util.showNoInternetSheet as showSuccessDialog
import app.util.showToast

@AndroidEntryPoint
class ChooseBankDialogFragment : Hilt_ChooseBankDialogFragment(), BankClickListener {
    private val userBanksViewModel: UserBanksViewModel by activityViewModels()
    private val accountViewModel: AccountViewModel by activityViewModels()
    private var _binding: ChooseBankDialogBinding? = null
    private val binding get() = _binding!!
    private lateinit var adapter: BankListAdapter
    /**
     * Scoped to the transfer navigation graph, so the chosen bank id and amount are shared between
     * this dialog and the later transfer screens.
     */
    private val transferViewModel: TransferToBankViewModel by hiltNavGraphViewModels(R.id.nav_graph_transfer_to_bank)
    /**
     * Navigation arguments. isPopUp decides whether a bank tap dismisses this dialog or navigates
     * onward, and whether the start-up redirect runs.
     */
    private val sharedViewModel: ChooseBankDialogFragmentArgs by navArgs()
    /**
     * Built on first use and reused for every delete, so show and dismiss always act on the same
     * dialog instance.
     */
    private val loadingDialog by lazy {
        createLoadingDialog(
            requireContext(),
            null,
            "Deleting beneficiary...",
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is only valid between this call and onDestroyView. The binding getter throws
        // outside that window.
        _binding = ChooseBankDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the paged banks on every resume, so a bank added in AddBankActivity appears when
        // the user returns here.
        adapter.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The redirect runs only on a fresh creation, not after a state restore, and never in
        // pop-up mode. An amount already set wins over a bank id: with both present, the transfer
        // screen opens rather than the amount step.
        if (savedInstanceState == null && !sharedViewModel.isPopUp) {
            when {
                !transferViewModel.getKoboAmount().value.isNullOrEmpty() -> {
                    navigateTo(findNavController(), ChooseBankDialogDirections.actionToTransferToBank())
                }

                transferViewModel.getBankId().value != null -> {
                    navigateTo(findNavController(), ChooseBankDialogDirections.actionToTransferToBankAmount())
                }
            }
        }
        adapter = BankListAdapter(BankLayoutType.LINE)
        adapter.setListener(this)
        binding.banksRecyclerView.adapter = adapter
        var itemTouchHelper: ItemTouchHelper? = null
        // Swiping a bank resets the row and asks for confirmation before deleting it
        val swipeCallback =
            object : SwipeDeleteCallback(requireContext()) {
                override fun onSwiped(
                    viewHolder: RecyclerView.ViewHolder, i: Int,
                ) {
                    // Rebinds the swiped row so it slides back into place. The bank only
                    // disappears if the deletion succeeds and the list later reloads.
                    adapter.notifyItemChanged(viewHolder.bindingAdapterPosition)
                    // peek reads an already loaded item without triggering a page load. A null
                    // result, such as a placeholder, means no delete is requested.
                    val userBank = adapter.peek(viewHolder.bindingAdapterPosition)
                    userBank?.let { requestBankDelete(it) }
                }
            }
        itemTouchHelper = ItemTouchHelper(swipeCallback)
        itemTouchHelper.attachToRecyclerView(binding.banksRecyclerView)
        adapter.loadStateFlow.asLiveData().observe(viewLifecycleOwner) { applyLoadState(it) }

        // Collection is tied to the view lifecycle. collectLatest abandons a pending submitData
        // when a newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                userBanksViewModel.banks.collectLatest { adapter.submitData(it) }
            }
        }
        // The add-bank button's target follows account state: with BVN set it opens the add-bank
        // screen, otherwise BVN verification. A null account leaves any earlier listener in place.
        accountViewModel.userAccounts.observe(viewLifecycleOwner) {
            it ?: return@observe
            if(it.isBvnSet) {
                binding.newBank.setOnClickListener { onAddBankClicked() }
            } else {
                binding.newBank.setOnClickListener { onVerifyBvnClicked() }
            }
        }
    }

    private fun applyLoadState(loadStates: CombinedLoadStates) {
        // itemCount counts only loaded items, so during the first refresh the list is hidden and
        // the loading layout is shown instead.
        val listEmpty = adapter.itemCount == 0
        binding.banksRecyclerView.isVisible = !listEmpty
        binding.loadingLayout.isVisible = loadStates.refresh is LoadState.Loading && listEmpty
        // Takes the first error in prepend, append, refresh order. If append and refresh both
        // fail, only the append message is toasted. An error without a message shows nothing.
        val errorState = loadStates.prepend as? LoadState.Error
            ?: loadStates.append as? LoadState.Error
            ?: loadStates.refresh as? LoadState.Error
        errorState?.error?.message?.let { msg -> showToast(requireContext(), msg) }
    }

    private fun requestBankDelete(bank: UserBank) {
        // Only the Delete button starts the deletion. Its text is coloured after show() because
        // the button exists only once the dialog is shown.
        AlertBuilder(requireContext())
            .setTitle(R.string.warning_header_confirmation)
            .setMessage(
                "You are about to delete beneficiary: " + bank.accountName + " (" + bank.accountNumber +
                    "). Are you sure about this?",
            )
            .setNegativeButton("Cancel") { _, _ -> }
            .setPositiveButton("Delete") { _, _ ->
                userBanksViewModel.deleteBank(bank.id).observe(viewLifecycleOwner) { state ->
                    when (state) {
                        is LoadingState<*> -> loadingDialog.show()
                        is DialogState<*> -> {
                            // Each outcome other than loading dismisses the loading dialog before
                            // reporting. A DialogState passes the child fragment manager to
                            // showSuccessDialog.
                            loadingDialog.dismiss()
                            showSuccessDialog(childFragmentManager)
                        }

                        is DataResource<*> -> {
                            loadingDialog.dismiss()
                            Toast.makeText(context, state.message, Toast.LENGTH_SHORT)
                                .show()
                        }

                        is ErrorState<*> -> {
                            loadingDialog.dismiss()
                            // A null error message is passed on as an empty string.
                            showToast(requireContext(), state.message.orEmpty())
                        }
                    }
                }
            }
            .show()
            .getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.google_red))
    }

    private fun onAddBankClicked() {
        startActivity(Intent(context, AddBankActivity::class.java))
    }

    private fun onVerifyBvnClicked() {
        val intent = Intent(context, BvnActivity::class.java)
        // Sends the entryPoint extra with the value add_bank_flow along with the launch.
        intent.putExtra("entryPoint", "add_bank_flow")
        startActivity(intent)
    }

    override fun onBankClick(userBank: UserBank) {
        // Stores the id before leaving, so the next screen, or the screen beneath the pop-up, can
        // read it from the shared graph-scoped view model.
        transferViewModel.setBankId(userBank.id)
        if (sharedViewModel.isPopUp) dismiss()
        else navigateTo(findNavController(), ChooseBankDialogDirections.actionToTransferToBankAmount())
    }
}
