/*
 * Shows a bottom sheet that lists payment accounts from the activity-scoped view model, keeping
 * only those with at least one NGN bank entry that has no link reference and is marked linkable.
 * show() reuses any instance already registered under its tag, passes the title and subtitle
 * through arguments, and hands the listener straight to the instance. When the adapter reports a
 * chosen account, the fragment forwards it to that listener and dismisses itself.
 */
package com.beldavik.android.payment.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.beldavik.android.data.network.models.PaymentAccount
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import com.beldavik.android.R.string as EarningStrings
import com.beldavik.android.R.style as EarningStyles
import kj.NestPlanPreferenceViewModel
import resource.Resource
import ug.FragmentChooseLinkableBankBinding
import com.beldavik.android.payment.fragments.AccountSelectListener
import yl.LinkableBankAdapter

@AndroidEntryPoint
class ChooseLinkableBankFragment : Hilt_ChooseLinkableBankFragment(), AccountSelectListener {
    companion object {
        fun show(
            fragmentManager: FragmentManager,
            title: String? = null,
            subText: String?  = null,
            listener: AccountSelectListener?
        ){
            // The same tag is used for both lookup and show, so repeated calls reuse the one
            // instance and do not stack sheets.
            val tag = "ChooseLinkableBankFragment"

            val fragment: ChooseLinkableBankFragment =
                fragmentManager.findFragmentByTag(tag) as? ChooseLinkableBankFragment
                    ?: ChooseLinkableBankFragment()

            // Arguments are replaced on every call, but an already-created view only reads them in
            // onViewCreated, so its texts change only once the view is recreated.
            fragment.arguments = bundleOf("title" to title, "subText" to subText)
            // The listener is kept in a plain field rather than in the arguments, and it is
            // replaced on every call, so the latest caller receives the selection.
            fragment.setListener(listener)
            if (!fragment.isAdded) {
                fragment.show(fragmentManager, tag)
            }
        }
    }

    private var _binding: FragmentChooseLinkableBankBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView; any access outside that window
     * throws.
     */
    private val binding get() = _binding!!

    /**
     * The view model is shared with the host activity, so other fragments of that activity see the
     * same instance.
     */
    private val viewModel: NestPlanPreferenceViewModel by activityViewModels()

    private lateinit var adapter: LinkableBankAdapter

    private var listener: AccountSelectListener? = null

    fun setListener(listener: AccountSelectListener?){
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the bottom sheet theme
        // takes effect.
        setStyle(STYLE_NORMAL, EarningStyles.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChooseLinkableBankBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = LinkableBankAdapter().also {
            it.setListener(this)
        }
        binding.recyclerView.adapter = adapter

        binding.titleText.text = arguments?.getString("title") ?: getString(EarningStrings.choose_bank_text)
        binding.subtitleText.text = arguments?.getString("subText") ?: getString(EarningStrings.choose_bank_sub_text)
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, before the
        // binding is cleared.
        viewModel.getPaymentAccounts().observe(viewLifecycleOwner, ::submitLinkableBanks)

    }

    /**
     * A resource whose data is null leaves the adapter's current list unchanged.
     */
    private fun submitLinkableBanks(resource: Resource<List<PaymentAccount>>){
        resource.data?.let { accounts ->
            // Keep only accounts that have at least one bank that can still be linked
            adapter.submitList(
                accounts.filter { account ->
                    val channels = account.channels?.ngn
                    // An account with a null or empty ngn bank list is dropped immediately.
                    if(channels?.banks.isNullOrEmpty()) return@filter false

                    // For example, banks [ref "x", linkable] and [ref null, not linkable] give
                    // false and the account is dropped; adding [ref null, linkable] keeps it.
                    // Comparing with == true turns a null result into false.
                    channels?.banks?.any {
                        it.linkReference == null && it.isLinkable
                    } == true
                }
            )
        }
    }

    override fun onAccountSelected(paymentAccount: PaymentAccount) {
        // If no listener is set, the sheet still dismisses.
        listener?.onAccountSelected(paymentAccount)
        dismiss()
    }

}
