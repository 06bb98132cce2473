/*
 * Shows the preset plan of the pod being joined and leads on to the amount screen. It observes
 * podLiveData on the shared nav-graph view model. Whenever a response carries a preset, it fills
 * the header, description, large image and partner avatar, then sets the continue handler that
 * navigates to JoinPodAmountFragment.
 */
package com.beldavik.android.duo.pod.join

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.duo.viewmodels.JoinPodViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ConfirmPodTypeBinding
import app.format.loadImage as loadImageWithPlaceholder
import app.util.navigateSafely as navigateTo

@AndroidEntryPoint
class JoinPodInfoFragment : Hilt_JoinPodInfoFragment() {

    /**
     * Same scope as in JoinPodAmountFragment, so the amount entered on the next screen is set on
     * this same instance.
     */
    private val viewModel: JoinPodViewModel by hiltNavGraphViewModels(R.id.nav_graph_join_pod)
    private var binding: ConfirmPodTypeBinding? = null
    private val requireBinding get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL, R.style.AppBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ConfirmPodTypeBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so updates stop at onDestroyView, before binding is nulled.
        viewModel.podLiveData.observe(viewLifecycleOwner) { response ->
            response.data?.preset?.let { plan ->
                with(requireBinding) {
                    header.text = plan.name
                    subText.text = plan.description
                    imageView.loadImageWithPlaceholder(plan.imageUrlLarge, R.drawable.ic_new_duo)
                    // Made visible once a preset arrives, even when there is no partner URL and
                    // nothing gets loaded into it.
                    avatar.visibility = View.VISIBLE
                    // The partner URL is read from the LiveData's current value, not from
                    // response.
                    viewModel.podLiveData.value?.data?.avatars?.partner?.let { url ->
                        avatar.loadImageWithPlaceholder(url)
                    }
                }

                // Bound only after a preset arrives, so until then this fragment gives the button
                // no handler; each later emission with a preset replaces it.
                requireBinding.btnContinue.setOnClickListener {
                    findNavController().navigateTo(R.id.action_joinPodInfoFragment_to_joinPodAmountFragment)
                }
            }
        }
    }
}
