/*
 * Shows a bottom-sheet-styled confirmation dialog after the user joins a pod. It reads the pod
 * name from the JoinPodViewModel shared across the join-pod graph. When the dialog closes, it
 * flags PodDetailsFragment to refresh on its next resume. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.beldavik.android.duo.pod.join

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.binding.FragmentInfoDialogBinding
import com.beldavik.android.R
import com.beldavik.android.duo.pod.PodDetailsFragment
import com.beldavik.android.duo.viewmodels.JoinPodViewModel

class JoinPodSuccessFragment: Hilt_JoinPodSuccessFragment() {

    private var binding: FragmentInfoDialogBinding? = null

    // Shared with the other screens of the join-pod navigation graph
    private val viewModel: JoinPodViewModel by hiltNavGraphViewModels(R.id.nav_graph_join_pod)

    /**
     * Throws if used outside the onCreateView to onDestroyView window, because binding is null
     * before it is inflated and after it is cleared.
     */
    private val safeBinding get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(
            STYLE_NORMAL,
            R.style.AppBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInfoDialogBinding.inflate(inflater, container, false)
        return safeBinding.root
    }

    override fun onDestroyView() {
        // Dropping the binding lets the view hierarchy be released while the fragment instance
        // itself lives on.
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether from the button or from the dialog being closed another
        // way, so the details screen reloads in either case.
        PodDetailsFragment.setRefreshOnResume(refresh = true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        with(safeBinding) {
            header.text = "Good Call."

            // If the pod data has not loaded, the interpolation prints the literal text "null" as
            // the name.
            subText.text = "You’ve started saving towards '${viewModel.podLiveData.value?.data?.name}'."

            imageView.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_check_mark)
            )

            primaryButton.text = "See milestone"

            primaryButton.setOnClickListener {
                onMilestoneClick(it)
            }
        }

    }

    private fun onMilestoneClick(view: View) {
        // The refresh flag is then set by onDismiss.
        dismiss()
    }

}
