/*
 * Asks, in a bottom sheet, which bank a given card belongs to. show() stores the card type, number
 * and currency as arguments, which onViewCreated turns into the title before starting
 * fetchBanks(true) under banksObserver. A successful fetch fills a spinner with an empty
 * placeholder followed by the bank names. Picking a real bank wires the action button to
 * submitBank with that bank's code, observed by paymentObserver. On success that observer raises
 * PaymentListingActivity's refresh flag and finishes the host activity. Both flows share the
 * action button, and setLoading toggles its progress and enabled state.
 */
package com.beldavik.android.payment.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.beldavik.android.data.models.Bank
import com.beldavik.android.payment.PaymentListingActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.beldavik.android.R.color as ColorIds
import com.beldavik.android.R.style as EarningStyles
import com.beldavik.android.R.layout as EarningsLayouts
import kj.WhatBankViewModel
import resource.DialogState as EmptyResource
import resource.ErrorState as ErrorResource
import resource.LoadingState as LoadingResource
import resource.Resource
import resource.DataResource as SuccessResource
import ug.FragmentWhatBankBinding
import common.ViewUtils

@AndroidEntryPoint
class WhatBankFragment : Hilt_WhatBankFragment(){

    private var _binding: FragmentWhatBankBinding? = null
    private val binding get() = _binding!!
    private val viewModel: WhatBankViewModel by activityViewModels()
    companion object {
        fun show(fragmentManager: FragmentManager, cardNumber:String, cardType:String, currency:String){
            val tag = "WhatBankFragment"

            val fragment: WhatBankFragment =
                fragmentManager.findFragmentByTag(tag) as? WhatBankFragment
                    ?: WhatBankFragment()

            // The card number is shown in the title after four asterisks.
            fragment.arguments = bundleOf("cardNumber" to cardNumber, "cardType" to cardType, "currency" to currency)
            if (!fragment.isAdded) {
                fragment.show(fragmentManager, tag)
            } else {
                // When the sheet is already showing, onViewCreated does not run again, so the
                // title is rewritten here. If the view is not present, the safe call skips this,
                // and the new arguments supply the title once the view is created.
                fragment._binding?.titleText?.text = "What bank does your $cardType ****$cardNumber $currency card belong to?"
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, EarningStyles.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWhatBankBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding =null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            binding.titleText.text = "What bank does your ${it.getString("cardType")} ****${it.getString("cardNumber")} ${it.getString("currency")} card belong to?"
        }

        viewModel.fetchBanks(true).observe(viewLifecycleOwner, banksObserver)
    }

    /**
     * The observers are property initializers, so they exist from construction, before
     * onViewCreated uses them.
     */
    private val banksObserver : Observer<Resource<List<Bank>>> = Observer { state ->
        when(state){
            is LoadingResource -> setLoading(true)
            is SuccessResource -> {
                setLoading(false)
                // Null data becomes an empty list, which leaves the spinner holding only the
                // placeholder.
                setupBankSpinner(state.data ?: emptyList())
            }
            is ErrorResource, is EmptyResource -> {
                setLoading(false)
                showRetry()
            }
        }
    }
    private val paymentObserver : Observer<Resource<*>> = Observer { state ->
        when(state){
            is LoadingResource -> setLoading(true)
            is SuccessResource -> {
                setLoading(false)
                // The refresh flag is set before finish() so it is already raised when the host
                // activity closes.
                PaymentListingActivity.setRefreshNeeded(true)
                activity?.finish()
            }
            is ErrorResource -> {
                setLoading(false)
                ViewUtils.showError(this, state.message, binding.actionButton)
            }
            is EmptyResource -> {
                setLoading(false)
                // Unlike an error state, an empty state shows a dialog through the child fragment
                // manager rather than a message.
                ViewUtils.showErrorDialog(childFragmentManager)
            }
        }
    }
    private fun showRetry() {
        // This replaces any earlier click action. A later setLoading(false) changes the label to
        // "Done".
        binding.actionButton.text = "Retry"
        binding.actionButton.setOnClickListener { retryBanks(it) }
    }

    /**
     * Each retry starts a new fetch observed by the same banksObserver.
     */
    private fun retryBanks(view: View) = viewModel.fetchBanks(true).observe(viewLifecycleOwner, banksObserver)

    private fun setupBankSpinner(banks: List<Bank>) {
        // Inserting the placeholder at index 0 shifts each bank down one position: banks [A, B]
        // become ["", A, B].
        binding.bankSpinner.adapter = ArrayAdapter(
            requireContext(),
            EarningsLayouts.spinner_item,
            banks.map { it.name }.toMutableList().apply {
                // Empty first entry stands for "no bank selected"
                add(0, "")
            }

        ).also {
            it.setDropDownViewResource(EarningsLayouts.spinner_item)
        }
        binding.bankSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // ArrayAdapter uses the position as the item id, so id 0 is the empty placeholder.
                binding.spinnerText.visibility = if(id == 0L || binding.bankSpinner.selectedItem == null) View.VISIBLE else View.GONE
                if(id == 0L || binding.bankSpinner.selectedItem == null){
                    // The empty click action leaves the button tappable but removes the previous
                    // bank's submit action.
                    binding.actionButton.setOnClickListener {  }
                }else{
                    (binding.bankSpinner.selectedItem as String?)?.let { bankName ->
                        banks.firstOrNull{ it.name ==  bankName }?.code?.let { bankCode ->
                            binding.actionButton.setOnClickListener {
                                // Each tap starts a new submission observed by paymentObserver.
                                viewModel.submitBank(bankCode).observe(viewLifecycleOwner, paymentObserver)
                            }
                        }
                    }
                }
            }

            // Clearing the selection shows the hint again and removes the submit action.
            override fun onNothingSelected(parent: AdapterView<*>?) {
                binding.spinnerText.visibility =  View.VISIBLE
                binding.actionButton.setOnClickListener {  }
            }

        }
    }

    private fun setLoading(show:Boolean) {
        val v = binding.actionButton
        if (show) {
            v.showProgress {
                buttonText = "Please wait..."
                progressColor = ContextCompat.getColor(requireContext(), ColorIds.progress_color)
            }
            // The button is disabled while loading so repeated taps do not start a second fetch or
            // submission.
            ViewUtils.disable(v)
        } else {
            ViewUtils.enable(v)
            v.hideProgress("Done")
        }

    }

}
