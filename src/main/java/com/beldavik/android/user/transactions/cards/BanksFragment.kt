/*
 * Lists the user's active banks from an activity-scoped UserBanksViewModel, drawing each Resource
 * state from its banks LiveData into a swipe-refresh list or an empty view. Pull-to-refresh and a
 * static reload flag checked in onResume both call viewModel.refresh(), and the new states come
 * back through the same observer. Tapping a bank opens BankDetailsActivity with its bankID, and
 * the add button opens AddBankActivity.
 */
package com.beldavik.android.user.transactions.cards

import common.ViewUtils
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.beldavik.android.R
import com.beldavik.android.user.transactions.cards.viewmodels.UserBanksViewModel
import com.beldavik.android.user.transactions.details.BankDetailsActivity
import com.beldavik.android.data.models.UserBank
import r5.ErrorState
import r5.LoadingState
import r5.Resource
import r5.ResourceEmpty
import r5.ResourceSuccess
import u5.FragmentBanksBinding
import w6.BankSelectionCallback
import w6.BanksAdapter

class BanksFragment : Hilt_BanksFragment(R.layout.fragment_banks), BankSelectionCallback {

  companion object {

    /**
     * Kept in the companion, so every instance shares one flag; setting it before this screen
     * resumes forces one refresh.
     */
    private var reloadOnResume: Boolean = false

    fun setReloadOnResume(value: Boolean) {
      BanksFragment.updateReloadFlag(value)
    }

    private fun updateReloadFlag(newValue: Boolean) {
      BanksFragment.reloadOnResume = newValue
    }

  }

  private val viewModel: UserBanksViewModel by activityViewModels()
  private var _binding: FragmentBanksBinding? = null
  /**
   * Works only from onViewCreated until onDestroyView nulls the backing field; reading it outside
   * that span throws.
   */
  private val binding get() = _binding!!
  private lateinit var banksAdapter: BanksAdapter

  override fun onDestroyView() {
    _binding = null
    super.onDestroyView()
  }

  private fun handleBanksState(state: Resource<List<UserBank>>) {
    when (state) {
      is LoadingState -> {
        setLoading(isLoading = true)
        // A loading state may carry cached data, which is drawn while the spinner keeps running;
        // without data only the spinner shows.
        val data = state.data ?: return
        showBanks(data.filter {
          it.isActive == 1
        })
      }
      is ResourceSuccess -> {
        setLoading(isLoading = false)
        // Only banks whose isActive equals 1 are shown, and a success state is assumed to carry
        // non-null data.
        showBanks(state.data!!.filter {
          it.isActive == 1
        })
      }

      is ErrorState -> {
        // Errors only stop the spinner, so the list already on screen stays.
        setLoading(isLoading = false)
      }

      is ResourceEmpty -> {
        setLoading(isLoading = false)
        ViewUtils.showEmptyState(childFragmentManager)
      }
    }
  }

  fun setLoading(isLoading: Boolean) {
    binding.swipeRefresh.isRefreshing = isLoading
  }

  private fun onAddBankClicked(view: View) {
    closeBottomSheet().exec()
    val intent = Intent(context, AddBankActivity::class.java)
    startActivity(intent)
  }

  private fun showBanks(banks: List<UserBank>) {
    // An empty filtered list, for example three banks all with isActive 0, hides the recycler
    // without resubmitting, so the adapter keeps its previous items.
    if (banks.isNotEmpty()) {
      banksAdapter.submitList(banks)
      binding.recycler.visibility = View.VISIBLE
      binding.emptyView.visibility = View.GONE
    } else {
      binding.recycler.visibility = View.GONE
      binding.emptyView.visibility = View.VISIBLE
    }
  }

  private fun refreshBanks() {
    viewModel.refresh()
  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    _binding = FragmentBanksBinding.bind(view)
    banksAdapter = BanksAdapter()
    banksAdapter.setCallback(this)
    binding.recycler.adapter = banksAdapter
    registerForContextMenu(binding.recycler)
    viewModel.banks.observe(viewLifecycleOwner) {
      handleBanksState(it)
    }
    binding.swipeRefresh.setColorSchemeResources(
      R.color.refresh_progress_1,
      R.color.refresh_progress_2,
      R.color.refresh_progress_3
    )
    binding.swipeRefresh.setOnRefreshListener {
      refreshBanks()
    }
    binding.addBankButton.setOnClickListener(::onAddBankClicked)
  }

  override fun onResume() {
    super.onResume()
    if (reloadOnResume){
      viewModel.refresh()
      // Cleared after use so later resumes skip the refresh until the flag is set again.
      reloadOnResume = false
    }
  }

  override fun onBankSelected(userBank: UserBank) {
    startActivity(
      Intent(context, BankDetailsActivity::class.java).apply {
        putExtra("bankID", userBank.bankID)
      }
    )
  }


}
