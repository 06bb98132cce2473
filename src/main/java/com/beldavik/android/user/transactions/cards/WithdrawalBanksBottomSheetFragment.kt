/*
 * Bottom sheet that lists the user's banks with status 1 for a withdrawal, fed by getUserBanks()
 * on the activity-scoped UserBanksViewModel and refreshed on every resume, so coming back from
 * AddBankActivity reloads the list. A tapped bank goes from the adapter callback to a
 * BankPickListener, which comes from setListener or from the host activity in onAttach. The
 * binding is created in onCreateView and must exist before onViewCreated wires the adapter and
 * observer.
 */
package com.beldavik.android.user.transactions.cards

import common.ViewUtils
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.beldavik.android.stash.transfer.UserBanksAdapter
import com.beldavik.android.user.transactions.cards.viewmodels.UserBanksViewModel
import com.beldavik.android.data.models.UserBank
import com.beldavik.android.user.transactions.banks.AddBankActivity
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess
import u5.FragmentWithdrawalBanksBottomSheetBinding
import listener.BankSelectionCallback

class WithdrawalBanksBottomSheetFragment :
  Hilt_WithdrawalBanksBottomSheetFragment(), BankSelectionCallback {

  companion object

  private val viewModel: UserBanksViewModel by activityViewModels()
  private var _binding: FragmentWithdrawalBanksBottomSheetBinding? = null
  private val binding get() = _binding!!
  private lateinit var adapter: UserBanksAdapter
  /**
   * Stays null if neither setListener nor the host activity supplies one, and then a tap does
   * nothing.
   */
  private var listener: BankPickListener? = null

  fun setListener(listener: BankPickListener?) {
    this.listener = listener
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // If the activity does not implement BankPickListener, the cast throws and the exception is
    // swallowed, so any listener already set is kept.
    if (context is Activity) {
      try {
        listener = context as BankPickListener
      } catch (e: Exception) {

      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Inflate the layout for this fragment
    _binding = FragmentWithdrawalBanksBottomSheetBinding.inflate(inflater, container, false)
    return binding.root
  }

  private fun handleBanksState(state: Resource<List<UserBank>>) {
    // Computed before branching so that loading and success share it; it is null when the state
    // carries no data.
    val data = state.data?.filter {
      it.status == 1
    }
    val isNotEmpty = data?.isNotEmpty() == true
    when (state) {
      is LoadingState -> {
        // Loading with no usable data, such as null data or only status-0 banks, shows the loader
        // and hides the list; with two status-1 banks the list replaces the loader.
        binding.loadingLayout.visibility = if (!isNotEmpty) View.VISIBLE else View.GONE
        binding.noDataTextview.visibility = View.GONE
        binding.banksBottomRecycler.visibility = if (isNotEmpty) View.VISIBLE else View.GONE
        adapter.submitList(data)
      }
      is ResourceSuccess -> {
        binding.loadingLayout.visibility = View.GONE
        // On success, an empty filtered list shows the no-data text instead of the loader.
        binding.noDataTextview.visibility = if (!isNotEmpty) View.VISIBLE else View.GONE
        binding.banksBottomRecycler.visibility = if (isNotEmpty) View.VISIBLE else View.GONE
        adapter.submitList(data)
      }
      is ErrorState -> {
        binding.loadingLayout.visibility = View.GONE
        // Errors hide the loader and show the state's message, leaving the list as it was.
        ViewUtils.showError(this, state.message)
      }
      is ResourceEmpty -> {
        binding.loadingLayout.visibility = View.GONE
        ViewUtils.showEmptyState(childFragmentManager)
      }
    }
  }

  override fun onDestroy() {
    _binding = null
    super.onDestroy()
  }

  override fun onResume() {
    super.onResume()
    viewModel.refresh()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    adapter = UserBanksAdapter()
    binding.banksBottomRecycler.adapter = adapter
    adapter.setListener(this)
    viewModel.getUserBanks().observe(viewLifecycleOwner) {
      handleBanksState(it)
    }
    binding.addBankButton.setOnClickListener(::onAddBankClicked)
  }

  private fun onAddBankClicked(view: View) {
    val intent = Intent(context, AddBankActivity::class.java)
    startActivity(intent)
  }

  override fun onBankSelected(userBank: UserBank) {
    listener?.onBankPicked(userBank)
  }

  interface BankPickListener {
    fun onBankPicked(bank: UserBank)
  }
}
