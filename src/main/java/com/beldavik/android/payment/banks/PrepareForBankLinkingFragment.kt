/*
 * Shows a full-screen dialog that polls the user's bank record, picked by the bank ID in the
 * arguments, until a mandate reports the initiated status or a fixed wait runs out. The
 * companion's show reuses any fragment already registered under its tag, stores the ID and the
 * listener, then displays it. onViewCreated passes the ID to the view model and starts the polling
 * coroutine. Each poll asks for a refresh unless one is loading and advances the progress bar. On
 * success the listener gets the bank and the dialog closes; on timeout an info dialog appears
 * instead.
 */
package com.beldavik.android.payment.banks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.beldavik.android.data.models.UserBank
import com.beldavik.android.user.other.InfoDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import fj.BankLinkingViewModel
import com.beldavik.android.R.drawable as Drawables
import com.beldavik.android.R.string as EarningStrings
import com.beldavik.android.R.style as EarningStyles
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import resource.LoadingState as LoadingResource
import resource.Resource
import resource.DataResource as SuccessResource
import ug.PrepareForBankLinkingBinding
import common.MandateStatus

@AndroidEntryPoint
class PrepareForBankLinkingFragment : Hilt_PrepareForBankLinkingFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the polling loop uses it with !!, relying
     * on its coroutine being cancelled along with the view lifecycle.
     */
    private var binding: PrepareForBankLinkingBinding? = null
    private val viewModel: BankLinkingViewModel by viewModels()
    /**
     * Assigned only by show and never put in the arguments, so on a recreated fragment it stays
     * null and the safe calls skip onCompleted.
     */
    var listener: OnMandateCompletedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Applied in onCreate so the style is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, EarningStyles.FULL_SCREEN_DIALOG)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PrepareForBankLinkingBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // getInt yields 0 when the key is absent.
            val bankID = it.getInt("bankID")
            viewModel.bankId.value = bankID
        }

        // The no-op observer only keeps userBank active while the view exists; the loop reads its
        // value directly.
        viewModel.userBank.observe(viewLifecycleOwner, ::ignoreMandateState)
        observeMandateState()
    }

    private fun ignoreMandateState(state: Resource<UserBank>) {
        //no-op
    }

    // Polls the bank until a mandate is initiated or the wait time runs out.
    private fun observeMandateState() {
        viewLifecycleOwner.lifecycleScope.launch {
            val delayMillis = 2000L
            val maxWaitMillis = 16000L
            var elapsedMillis = 0L
            var progress = 0

            // The first check runs one interval after start rather than at once.
            delay(delayMillis)
            while(true) {
                // With a 2000 ms step and 16000 ms limit there are eight checks, showing 13, 25,
                // 38, 50, 63, 75, 88 and 100 percent (12.5 rounds up to 13).
                elapsedMillis += delayMillis
                val bank = viewModel.userBank.value
                when {
                    // Because && binds tighter than ||, only the primary mandate needs a success
                    // state; the secondary mandate is checked on whatever data the current state
                    // holds.
                    bank is SuccessResource && bank.data?.mandate?.status == MandateStatus.INITIATED.toValue() ||
                    bank?.data?.secondaryMandate?.status == MandateStatus.INITIATED.toValue() -> {
                        viewModel.userBank.value?.data?.let { activeBank ->
                            listener?.onCompleted(activeBank)
                        }
                        this@PrepareForBankLinkingFragment.dismissAllowingStateLoss()
                        return@launch
                    }
                    else -> if (bank !is LoadingResource) {
                        viewModel.fetchUserBank()
                    }
                }
                progress = ((elapsedMillis.toFloat()/maxWaitMillis)*100).roundToInt()
                binding!!.progressBar.progress = progress
                binding!!.progressText.text = "$progress%"
                // The loop ends right after the 16000 ms check, without a further delay.
                if(elapsedMillis >= maxWaitMillis) {
                    break
                }

                delay(delayMillis)
            }

             // This final check requires a success state for both mandates.
             val bankState = viewModel.userBank.value
             if(bankState is SuccessResource &&
                 (bankState.data?.mandate?.status == MandateStatus.INITIATED.toValue() ||
                  bankState.data?.secondaryMandate?.status == MandateStatus.INITIATED.toValue())) {
                 viewModel.userBank.value?.data?.let { activeBank ->
                     listener?.onCompleted(activeBank)
                 }
                 this@PrepareForBankLinkingFragment.dismissAllowingStateLoss()

             } else if(isAdded && !isStateSaved) {
                 InfoDialogFragment.show(parentFragmentManager,
                     Drawables.MANDATE_NOT_CONFIRMED_ICON,
                     getString(EarningStrings.MANDATE_NOT_CONFIRMED_TITLE),
                     getString(EarningStrings.MANDATE_NOT_CONFIRMED_MESSAGE),
                     null,
                     getString(EarningStrings.DIALOG_ACTION),
                     {
                         // Both callbacks passed here finish the host activity.
                         activity?.finish()
                     },
                     {
                         activity?.finish()
                     }, false
                 )
                this@PrepareForBankLinkingFragment.dismiss()
            }
        }
    }


    companion object {
        fun show(fragmentManager: FragmentManager, bankID: Int, onPrepareMandateCompleted: OnMandateCompletedListener) {
            // Reusing the tagged instance keeps repeated calls from stacking dialogs; each call
            // still overwrites its arguments and listener.
            val fragment = fragmentManager.findFragmentByTag("PrepareForBankLinkingFragment")
                as? PrepareForBankLinkingFragment
                ?: PrepareForBankLinkingFragment()

            fragment.arguments = bundleOf("bankID" to bankID)
            fragment.listener = onPrepareMandateCompleted
            if(!fragment.isAdded) {
                fragment.show(fragmentManager, "PrepareForBankLinkingFragment")
            }
        }
    }

    /**
     * Called with the bank whose mandate was found initiated.
     */
    interface OnMandateCompletedListener {
        fun onCompleted(bank: UserBank)
    }
}
