/*
 * Shows a plan's earnings list with pull-to-refresh, fed by an earnings resource from a view model
 * scoped to the host activity. In onViewCreated the fragment first copies the planID and startDate
 * arguments into that shared view model. It then observes the earnings and switches between an
 * empty message, a loading layout and the list, based on the resource type and whether it holds
 * data. Pulling to refresh calls the view model's refresh, and its next emission reaches the same
 * observer. The binding exists only between onViewCreated and onDestroyView.
 */
package com.beldavik.android.savings.details

import app.ui.adapters.EarningsAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.binding.EarningsBinding
import com.beldavik.android.R
import com.beldavik.android.savings.details.viewmodels.EarningsViewModel
import dagger.hilt.android.AndroidEntryPoint
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import app.util.showNoInternetSheet as showDialog
import app.util.showErrorSnackbar as showError

/** Display earnings for a plan/investment page */
@AndroidEntryPoint
class EarningsFragment : Hilt_EarningsFragment(R.layout.fragment_earnings) {
    /**
     * Scoped to the activity, so it outlives this fragment's view and is shared with other
     * fragments of the same activity.
     */
    private val viewModel: EarningsViewModel by activityViewModels()

    lateinit var adapter: EarningsAdapter

    private var binding: EarningsBinding? = null

    /**
     * Throws if called before onViewCreated or after onDestroyView, because binding is null then.
     */
    private fun getBinding() = binding!!

    private fun setRefreshing(flag: Boolean) {
        getBinding().refreshLayout.isRefreshing = flag
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = EarningsBinding.bind(view)
        adapter = EarningsAdapter()
        getBinding().earningsRecyclerView.adapter = adapter
        arguments?.getString("planID")?.let {
            // Writes only on change, so recreating the view with the same arguments leaves the
            // shared view model's plan id as it is.
            if (viewModel.getPlanId().value != it) {
                viewModel.getPlanId().value = it
            }
        }

        arguments?.getString("startDate")?.let {
            if (viewModel.startDate != it) {
                viewModel.startDate = it
            }
        }

        getBinding().savingsHeaderText.text = if (arguments?.getBoolean("isInvestment") == true) "Investment" else "Savings"

        viewModel.earnings.observe(viewLifecycleOwner) {
            // Null and empty lists are treated alike. For example, a DataResource with an empty
            // list shows noDataText. Any other state with no data, including an ErrorState, shows
            // loadingLayout. Any state with items shows the header and the list.
            val isEmpty = it.data.isNullOrEmpty()

            getBinding().noDataText.visibility = if (isEmpty && it is DataResource<*>) View.VISIBLE else View.GONE
            getBinding().loadingLayout.visibility = if (isEmpty && it !is DataResource<*>) View.VISIBLE else View.GONE
            getBinding().headerText.visibility = if (isEmpty) View.GONE else View.VISIBLE
            getBinding().headerLayout.visibility = if (isEmpty) View.GONE else View.VISIBLE
            getBinding().earningsRecyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
            // The pull-to-refresh spinner only shows while reloading existing data
            setRefreshing(it is LoadingState && !isEmpty)

            when (it) {
                is LoadingState, is DataResource<*> -> {
                    it.data?.let { list ->
                        val length = list.size
                        // The list size is used both as the plural quantity and as the format
                        // argument of R.plurals.days.
                        getBinding().headerText.text = "Earnings in the last ${resources.getQuantityString(R.plurals.days, length, length)}"
                        adapter.submitList(list)
                    }
                }
                is ErrorState -> showError(it.message)
                is DialogState -> showDialog(childFragmentManager)
            }
        }

        getBinding().refreshLayout.isSoundEffectsEnabled = true
        getBinding().refreshLayout.setColorSchemeResources(
            R.color.refresh_progress_1,
            R.color.refresh_progress_2,
            R.color.refresh_progress_3
        )
        getBinding().refreshLayout.setProgressViewOffset(
            false,
            40,
            140
        )
        getBinding().refreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }
    }
}
