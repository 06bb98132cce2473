/*
 * Lists the profiles of a trigger's source in a bottom sheet, lets the user pick one, and opens a
 * separate activity to add a new one. The fragment shares AddTriggerViewModel with its activity.
 * It watches triggerSourceProfile, and for each source id it gets it asks loadSourceProfile for a
 * Resource stream. renderState turns that stream into a loading view, a list, a no-internet sheet
 * or an error snackbar. Picking a profile stores its id in the ViewModel before navigating to the
 * frequency step, and a RESULT_OK from the add activity makes the ViewModel re-emit the trigger,
 * which reloads the list.
 */
package com.beldavik.android.trigger.listing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.data.models.TriggerSourceProfile
import com.beldavik.android.trigger.AddSocialTriggerActivity
import com.beldavik.android.trigger.viewmodel.AddTriggerViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.binding.AccountListBinding
import app.triggers.ProfileSelectionListener
import app.triggers.TriggerSourceProfileAdapter
import app.util.showNoInternetSheet as showDialog
import app.util.showErrorSnackbar as showErrorMessage
import app.util.navigateSafely as navigateTo
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as PortfolioListener
import dagger.hilt.android.AndroidEntryPoint
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource

@AndroidEntryPoint
class TriggerSourceProfileListFragment : Hilt_TriggerSourceProfileListFragment(),
    ProfileSelectionListener {
    /**
     * Holds the view binding only between onCreateView and onDestroyView, and is null outside that
     * window.
     */
    private var _binding: AccountListBinding? = null
    /**
     * Throws if read outside that window, for example from a callback that arrives after
     * onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Created once per fragment instance, so it outlives view recreation and is attached to each
     * new RecyclerView in onViewCreated.
     */
    private val adapter = TriggerSourceProfileAdapter()
    private val viewModel: AddTriggerViewModel by activityViewModels()
    /**
     * Registered as a field initializer so the launcher exists before the fragment is started, as
     * the result API requires; results go to handleResult.
     */
    private val addSocialLauncher = registerForActivityResult(PortfolioListener(), ::handleResult)

    private fun handleResult(result: ActivityResult) {
        // Only a successful result reloads; a cancelled add leaves the list as it is.
        if (result.resultCode == Activity.RESULT_OK) viewModel.refreshCard()
    }

    /**
     * Each branch sets the loading view and the list as a pair, so exactly one of them shows, and
     * only LoadingState hides the list.
     */
    private fun renderState(state: Resource<*>) {
        when (state) {
            is LoadingState -> {
                binding.loadingLayout.visibility = View.VISIBLE
                binding.accountRecyclerView.visibility = View.GONE
            }

            is DataResource -> {
                // A DataResource whose data is null keeps whatever list the adapter already holds.
                binding.loadingLayout.visibility = View.GONE
                binding.accountRecyclerView.visibility = View.VISIBLE
                (state.data as List<TriggerSourceProfile>?)?.let { adapter.submitList(it) }
            }

            is DialogState -> {
                binding.loadingLayout.visibility = View.GONE
                binding.accountRecyclerView.visibility = View.VISIBLE
                // The list stays visible behind the no-internet sheet, so any profiles already
                // loaded stay on screen.
                showDialog(childFragmentManager)
            }

            is ErrorState -> {
                binding.loadingLayout.visibility = View.GONE
                binding.accountRecyclerView.visibility = View.VISIBLE
                showErrorMessage(
                    state.message
                )
            }
        }
    }

    private fun openAddSocialTrigger(view: View) {
        val intent = Intent(requireContext(), AddSocialTriggerActivity::class.java)
        // The sourceId extra is null when the trigger hasn't emitted yet or has no source.
        addSocialLauncher.launch(
            intent.putExtra(
                "sourceId", viewModel.triggerSourceProfile.value?.source?.id
            )
        )
    }

    override fun onProfileSelected(triggerSourceProfile: TriggerSourceProfile) {
        // Written to the SavedStateHandle before navigating, so it is in place when the next step,
        // and later createTrigger, reads profileId.
        viewModel.setProfileId(triggerSourceProfile.id)
        findNavController().navigateTo(
            R.id.action_triggerSourceProfileListFragment_to_triggerFrequencyFragment
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set in onCreate, before the dialog is built, for the bottom sheet theme to
        // apply.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return AccountListBinding.inflate(inflater, container, false).also { _binding = it }.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // Everything in this block, including attaching the adapter and the click listener,
            // runs only when the dialog is a BottomSheetDialog. The sheet opens fully expanded,
            // and skipCollapsed makes a drag down dismiss it instead of stopping at the peek
            // height.
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
            // The fragment itself receives row taps through onProfileSelected.
            adapter.profileListener = this@TriggerSourceProfileListFragment
            binding.accountRecyclerView.adapter = adapter

            // One observer instance is shared by every source profile request
            val stateObserver = Observer<Resource<*>> { renderState(it) }
            // Tracks the latest request so its observers can be dropped when the trigger re-emits.
            // For example, after refreshCard a second LiveData arrives, and the first stops
            // driving renderState.
            var sourceRequest: LiveData<*>? = null
            viewModel.triggerSourceProfile.observe(viewLifecycleOwner) {
                // Emissions with no source id are ignored, which leaves the current request in
                // place.
                it?.source?.id?.let { sourceId ->
                    sourceRequest?.removeObservers(viewLifecycleOwner)
                    sourceRequest = viewModel.loadSourceProfile(sourceId).also {
                        it.observe(viewLifecycleOwner, stateObserver)
                    }
                }
            }
            binding.newAccount.setOnClickListener(::openAddSocialTrigger)
        }
    }
}
