/*
 * Shows a success sheet after a pod is created, reusing a generic info-dialog layout with fixed
 * text and the chosen preset's name. The name comes from the shared creation view model. The
 * button only dismisses the sheet. onDismiss then opens PodDetailActivity with the pod and duo ids
 * taken from this fragment's arguments. As a result, any dismissal not caused by a configuration
 * change leads to the detail screen, including a swipe or back press.
 */
package com.beldavik.android.duo.pod.create

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.beldavik.android.R
import com.beldavik.android.duo.pod.details.PodDetailActivity
import com.beldavik.android.duo.viewmodels.PodCreationViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentInfoDialogBinding

@AndroidEntryPoint
class PodCreationSuccessFragment : Hilt_PodCreationSuccessFragment() {

    private var _binding: FragmentInfoDialogBinding? = null
    private val binding get() = _binding!!
    /**
     * Same graph-scoped instance the amount screen writes to, so the preset chosen earlier in the
     * flow is available here.
     */
    private val viewModel: PodCreationViewModel by hiltNavGraphViewModels(R.id.nav_graph_pod_creation)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // Inflate the layout for this fragment
        _binding = FragmentInfoDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A configuration change also dismisses the dialog while it is recreated, and returning
        // here stops the detail screen from opening twice.
        if (activity?.isChangingConfigurations == true) return
        val intent =
            Intent(requireContext(), PodDetailActivity::class.java).putExtra("planID", arguments?.getString("podId")).putExtra("duoId", arguments?.getString("duoId"))
        startActivity(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.header.text = "Good Call."
        // The preset name is read once when the view is created, so later changes to the preset do
        // not update this text.
        binding.subText.text = "You’ve started saving towards '${viewModel.selectedPreset.value?.name}'."
        binding.imageView.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_check_mark
            )
        )
        binding.primaryButton.text = "See milestone"
        // Dismissing triggers onDismiss, which does the actual navigation to the detail screen.
        binding.primaryButton.setOnClickListener {
            dismiss()
        }
    }
}
