/*
 * Shows a bottom sheet that lists pod presets the user can start a new pod from. It observes the
 * pods stream of a PodCreationViewModel that is scoped to the pod creation nav graph, so every
 * screen in that graph shares it. Any state other than loading hides the spinner. Data is filtered
 * against existingPodList and then either goes to the adapter or causes a toast and dismissal.
 * Tapping a preset stores it in selectedPreset before navigating to the confirm sheet, which reads
 * it back from the same view model.
 */
package com.beldavik.android.duo.pod.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.fragment.findNavController
import app.binding.FragmentChoosePodTypeBinding
import app.pod.list.PodPresetAdapter
import app.pod.list.PodPresetClickListener
import app.util.navigateSafely
import app.util.showNoInternetSheet as showErrorDialog
import app.util.showErrorSnackbar as showErrorDialog
import app.util.showNoInternetSheet as showNoNetworkDialog
import com.beldavik.android.R
import com.beldavik.android.data.models.PodPreset
import com.beldavik.android.duo.viewmodels.PodCreationViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState

@AndroidEntryPoint
class ChoosePodTypeFragment : BottomSheetDialogFragment(), PodPresetClickListener {

    private var _binding: FragmentChoosePodTypeBinding? = null
    /**
     * Throws if read outside the span from onCreateView to onDestroyView, because _binding is null
     * there.
     */
    private val requireBinding get() = _binding!!

    /**
     * Lazy, so the back stack lookup runs only on first use, once the fragment is attached.
     * getBackStackEntry throws if the pod creation graph is not on the back stack.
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

    /**
     * Created once per fragment instance, not per view, and reattached to the new RecyclerView in
     * onViewCreated.
     */
    val adapter = PodPresetAdapter(this)

    override fun onPodPresetSelected(podPreset: PodPreset) {
        // Must be set before navigating, because the confirm sheet reads selectedPreset when its
        // view is created.
        requireViewModel.selectedPreset.value = podPreset
        findNavController().navigateSafely(R.id.action_choosePodTypeFragment_to_confirmPodTypeFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so the theme is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChoosePodTypeBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        // Dropping the binding lets the old view tree be freed while the fragment instance itself
        // lives on.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding.recyclerPreset.adapter = adapter

        // Tied to viewLifecycleOwner so no update arrives after onDestroyView, when requireBinding
        // would throw.
        requireViewModel.pods.observe(viewLifecycleOwner) { result ->

            when (result) {
                is LoadingState -> {
                    requireBinding.loadingLayout.visibility = View.VISIBLE
                }

                is DataResource -> {
                    requireBinding.loadingLayout.visibility = View.GONE

                    // Hide presets the user already has a pod for
                    val pods = result.data?.filterNot {
                        requireViewModel.existingPodList.contains(it.id)
                    }

                    // Null or fully filtered data closes the sheet instead of showing an empty
                    // list.
                    if (pods?.isNotEmpty() == true) {
                        adapter.submitList(pods)
                    } else {
                        Toast.makeText(requireContext(), "No new pod available", Toast.LENGTH_LONG)
                            .show()
                        dismiss()
                    }
                }

                is ErrorState -> {
                    requireBinding.loadingLayout.visibility = View.GONE
                    showErrorDialog(result.message)
                }

                is DialogState -> {
                    requireBinding.loadingLayout.visibility = View.GONE
                    showNoNetworkDialog(childFragmentManager)
                }
            }
        }
    }
}
