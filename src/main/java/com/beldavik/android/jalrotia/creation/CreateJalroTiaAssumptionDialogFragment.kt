/*
 * Shows a bottom sheet that explains the projection assumptions using the duration options, the
 * amount and the frequency held in the shared CreateJalroTiaViewModel. It must open only after
 * both amount and frequency are set, because both values are read with !!. Tapping continue just
 * dismisses it.
 */
package com.beldavik.android.jalrotia.creation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.beldavik.android.R
import com.beldavik.android.jalrotia.creation.viewmodels.CreateJalroTiaViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.binding.CreateJalroTiaAssumptionDialogBinding
import app.format.formatPercent

@AndroidEntryPoint
class CreateJalroTiaAssumptionDialogFragment : Hilt_CreateJalroTiaAssumptionDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; requireBinding throws outside that span.
     */
    private var binding: CreateJalroTiaAssumptionDialogBinding? = null
    private val requireBinding get() = binding!!

    private val viewModel by activityViewModels<CreateJalroTiaViewModel>()

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return CreateJalroTiaAssumptionDialogBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    @Override
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.behavior?.run {
            state = 3
            skipCollapsed = true
        }

        requireBinding.run {
            // The durations are split so the last one can be formatted on its own. For example,
            // options 5, 10 and 20 become "5, 10" and 20. An empty option list makes subList(0,
            // -1) throw.
            subText.text = getString(
                R.string.create_usd_asset_assumption,
                viewModel.durationOptions.subList(0, viewModel.durationOptions.size - 1)
                    .joinToString(separator = ", "),
                viewModel.durationOptions.last(),
                (viewModel.koboAmountData.value!! as String).formatPercent(),
                "per " + (viewModel.frequencyData.value!!).label()
            )

            continueBtn.setOnClickListener { dismiss() }
        }
    }
}
