/*
 * Shows a confirmation bottom sheet for the preset picked in the previous sheet. It reads that
 * preset from selectedPreset in the PodCreationViewModel shared across the pod creation nav graph.
 * It fills a header, a description and a large image from the preset. Continue moves on to the
 * amount step.
 */
package com.beldavik.android.duo.pod.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.fragment.findNavController
import app.binding.ConfirmPodTypeBinding
import app.format.loadImage as loadImageWithPlaceholder
import app.util.navigateSafely
import com.beldavik.android.R
import com.beldavik.android.duo.viewmodels.PodCreationViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ConfirmPodTypeFragment : BottomSheetDialogFragment() {

    private var _binding: ConfirmPodTypeBinding? = null
    private val requireBinding get() = _binding!!

    /**
     * Resolved on first use and throws if the pod creation graph is not on the back stack, so the
     * shared view model can only be reached from inside that graph.
     */
    private val navGraphEntry by lazy {
        findNavController().getBackStackEntry(R.id.nav_graph_pod_creation)
    }

    // View model shared across the pod creation nav graph
    private val requireViewModel: PodCreationViewModel by createViewModelLazy(
        PodCreationViewModel::class,
        { navGraphEntry.viewModelStore },
        { navGraphEntry.defaultViewModelCreationExtras },
        { HiltViewModelFactory(requireActivity(), navGraphEntry.defaultViewModelProviderFactory) },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ConfirmPodTypeBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When no preset was stored, nothing is bound and Continue gets no listener, so the sheet
        // stays blank and inert.
        requireViewModel.selectedPreset.value?.let { preset ->

            with(requireBinding) {
                header.text = preset.name
                subText.text = preset.description
                // The ic_new_duo drawable stands in while the large image loads.
                imageView.loadImageWithPlaceholder(
                    url = preset.imageUrlLarge,
                    placeHolder = R.drawable.ic_new_duo,
                )

                // The method reference fits View.OnClickListener; the view argument goes unused.
                btnContinue.setOnClickListener(::onConfirmClicked)
            }
        }
    }

    /**
     * Relies on the preset already being held in the shared view model, so nothing is passed along
     * with the navigation.
     */
    private fun onConfirmClicked(view: View) {
        findNavController().navigateSafely(R.id.action_confirmPodTypeFragment_to_createPodAmountFragment)
    }
}
