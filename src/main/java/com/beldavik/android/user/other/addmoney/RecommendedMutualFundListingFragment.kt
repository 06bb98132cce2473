/*
 * Shows a bottom sheet with up to three recommended mutual funds taken from the activity-scoped
 * funds view model. It reacts to that model's state stream: a spinner while loading, a snackbar on
 * error and a no-internet sheet for dialog states. An empty result sends the user straight to the
 * full listing. Picking a fund opens the buy-amount screen with the payment method, session id and
 * entry point from this sheet's arguments. "See all" hands those same arguments to the full
 * listing. The companion show method puts those arguments in and must be used to open the sheet.
 */
package com.beldavik.android.user.other.addmoney

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import app.binding.RecommendedFundListingBinding
import app.funds.FundListAdapter
import app.funds.LayoutStyle
import app.funds.MutualFundSelectionListener
import app.util.FundingSource
import app.util.showErrorSnackbar as showError
import app.util.showNoInternetSheet as showStateDialog
import com.beldavik.android.R
import com.beldavik.android.data.models.MutualFund
import com.beldavik.android.mutualfunds.regularportfolio.buyfund.MutualFundBuyPickAmountFragment
import com.beldavik.android.mutualfunds.regularportfolio.listing.viewmodels.MutualFundsViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import resource.ErrorState
import resource.DataResource
import resource.DialogState
import resource.LoadingState

@AndroidEntryPoint
class RecommendedMutualFundListingFragment : BottomSheetDialogFragment(),
    MutualFundSelectionListener {

    private var _binding: RecommendedFundListingBinding? = null
    private val binding get() = _binding!!
    private lateinit var adapter: FundListAdapter

    /**
     * The model is scoped to the activity, so the fund list and its state are shared with other
     * screens in the same activity.
     */
    private val viewModel: MutualFundsViewModel by activityViewModels()

    /**
     * Read on first access from the "sessionID" key, with a capital ID, and empty if that key is
     * absent. requireArguments throws if the sheet has no arguments.
     */
    val sessionId: String by lazy {
        requireArguments().getString("sessionID") ?: ""
    }

    val entryPoint: String by lazy {
        requireArguments().getString("entryPoint") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RecommendedFundListingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnSeeAll.setOnClickListener {
            activity?.let {
                // The whole argument bundle is passed on unchanged, so the full listing gets the
                // same payment method, session id and entry point.
                AllMutualFundsFragment.show(it.supportFragmentManager, requireArguments())
                dismissAllowingStateLoss()
            }
        }

        // The sheet is its own listener, so tapping a row calls onMutualFundSelected below.
        adapter = FundListAdapter(LayoutStyle.VERTICAL).apply { setListener(this@RecommendedMutualFundListingFragment) }
        binding.plansRecyclerView.adapter = adapter

        // Observing with viewLifecycleOwner ties updates to the view's life, so the binding is
        // never touched after onDestroyView.
        viewModel.getFundsLiveData().observe(viewLifecycleOwner) {
            when (it) {
                is LoadingState -> {
                    // A loading state may still carry earlier data. The spinner shows only if that
                    // list is null or empty. For example, five cached funds hide the spinner and
                    // show the first three.
                    val list = it.data as List<MutualFund?>?
                    binding.loadingLayout.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
                    list?.let {
                        adapter.submitList(it.take(3))
                    }

                }
                is DataResource -> {
                    // A null list leaves the adapter as it was, while an empty one triggers the
                    // "see all" click.
                    binding.loadingLayout.visibility = View.GONE
                    (it.data as List<MutualFund?>?)?.let {
                        // With no recommendations, go straight to the full listing.
                        if (it.isEmpty()) binding.btnSeeAll.performClick()
                        else adapter.submitList(it.take(3))
                    }
                }
                is ErrorState -> {
                    binding.loadingLayout.visibility = View.GONE
                    showError(this, it.message)
                }
                is DialogState -> {
                    binding.loadingLayout.visibility = View.GONE
                    // The no-internet sheet goes on childFragmentManager, so it belongs to this
                    // sheet.
                    showStateDialog(childFragmentManager)
                }
            }
        }
    }

    /**
     * The payment method is read back as a FundingSource parcelable from the "paymentMethod" key,
     * and it is null if there are no arguments. dismissAllowingStateLoss closes this sheet even if
     * the activity state has already been saved.
     */
    override fun onMutualFundSelected(mutualFund: MutualFund) {
        activity?.let {
            MutualFundBuyPickAmountFragment.show(
                it.supportFragmentManager,
                mutualFund.id,
                mutualFund.isEurobond,
                sessionId,
                entryPoint,
                paymentMethod = arguments?.let { args ->
                    BundleCompat.getParcelable(args, "paymentMethod", FundingSource::class.java)
                }
            )
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Reuses an instance already under the "Recommended mutual funds" tag. Its arguments are
         * replaced, and it is shown only if not already added.
         */
        fun show(
            fragmentManager: FragmentManager,
            paymentMethod: FundingSource,
            sessionId: String,
            entryPoint: String,
        ) {
            var fragment =
                fragmentManager.findFragmentByTag("Recommended mutual funds") as? RecommendedMutualFundListingFragment
            if (fragment == null) fragment = RecommendedMutualFundListingFragment()
            // These keys must match the reads above: "paymentMethod" in onMutualFundSelected, and
            // "sessionID" and "entryPoint" in the lazy properties.
            fragment.arguments = bundleOf(
                Pair("paymentMethod", paymentMethod),
                Pair("sessionID", sessionId),
                Pair("entryPoint", entryPoint)
            )
            if (fragment.isAdded) return
            fragment.show(fragmentManager, "Recommended mutual funds")
        }
    }
}
