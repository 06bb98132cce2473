/*
 * Shows a profile checklist for next of kin, BVN, username and profile picture, plus a percentage
 * ring, all fed by LiveData from the activity-scoped AccountViewModel. Each unfinished row opens
 * another activity, and onResume asks the view model to refresh, so returning from one of those
 * activities updates the rows. The companion adds the fragment into a caller's container and hooks
 * a close callback onto its lifecycle. That hook has to be set again through reattach whenever the
 * caller is recreated.
 */
package com.beldavik.android.user.other

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.beldavik.android.R
import com.beldavik.android.user.bvn.BvnActivity
import com.beldavik.android.user.nok.NextOfKinActivity
import com.beldavik.android.user.settings.EditProfileActivity
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import app.binding.AccountSettingsBinding
import app.format.loadAvatar

@AndroidEntryPoint
class ProfileCompletionFragment: Hilt_ProfileCompletionFragment(R.layout.fragment_profile_completion) {

    /**
     * Scoped to the host activity, so the caller and this fragment share one instance and its
     * loaded account data.
     */
    private val accountViewModel: AccountViewModel by activityViewModels()
    private var binding: AccountSettingsBinding? = null
    /**
     * Throws if read outside the span from onViewCreated to onDestroyView; all listeners and
     * observers that use it are set up inside that span.
     */
    private val b get() = binding!!

    override fun onDestroyView() {
        // Cleared so the fragment does not keep the old view hierarchy while it has no view.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, including coming back from the activities below,
        // so finished steps show their new state.
        accountViewModel.refreshLiveData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = AccountSettingsBinding.bind(view)

        b.toolbar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }

        observeData()
        b.addNok.setOnClickListener { addNok() }
        b.addAccountBvn.setOnClickListener { addBvn() }
        b.setProfilePicture.setOnClickListener { setProfilePicture() }
        b.setUsername.setOnClickListener { setUsername() }
    }

    private fun addNok() {
        val intent = Intent(requireContext(), NextOfKinActivity::class.java)
        startActivity(intent)
    }

    private fun addBvn() {
        val intent = Intent(requireContext(), BvnActivity::class.java)
        intent.putExtra("entryPoint", "profile")
        startActivity(intent)
    }

    private fun setProfilePicture() {
        val intent = Intent(requireContext(), EditProfileActivity::class.java)
        // EditProfileActivity gets 1 here and 0 from setUsername to choose what it edits.
        intent.putExtra("action",1)
        startActivity(intent)
    }

    private fun setUsername() {
        val intent = Intent(requireContext(), EditProfileActivity::class.java)
        intent.putExtra("action",0)
        startActivity(intent)
    }

    private fun observeData() {
        accountViewModel.accountLookup.observe(viewLifecycleOwner) {
            // Null emissions and null data are skipped, which leaves the rows as they were.
            if (it == null) return@observe

            // show which profile steps are done and the overall progress
            it.data?.let { account ->
                b.addNok.setButtonState(account.isNokSet)
                b.addAccountBvn.setButtonState(account.isBvnSet)
                b.setUsername.setButtonState(account.isUsernameSet)

                // Label and ring show the same number; for example, 60 gives the text "60%" and a
                // ring at 60.
                applyProgress(account.profileProgress)
            }
        }

        accountViewModel.accountBalances.observe(viewLifecycleOwner) {
            if (it == null) return@observe

            it.data?.let { avatar ->
                b.profileImage.loadAvatar(avatar)
                // Counts as set only when the URL is neither null nor empty, so "" leaves the row
                // open.
                b.setProfilePicture.setButtonState(avatar.avatarUrl.isNullOrEmpty().not())
            }
        }
    }

    // A completed step shows a check mark and can no longer be clicked
    private fun MaterialButton.setButtonState(isSet: Boolean) {
        if (isSet) {
            setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextDark70))
            icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_check_mark)
            // A null tint keeps the check mark's own colours, while the arrow is tinted blue.
            iconTint = null
        } else {
            setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextBlue))
            icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_arrow_forward)
            iconTint = ContextCompat.getColorStateList(requireContext(), R.color.colorTextBlue)
        }

        // Only the clickable flag changes and the listener stays attached, so the row responds
        // again if the step goes back to unset.
        isClickable = isSet.not()
    }

    private fun applyProgress(progress: Int) {
        b.tvPercentage.text = "$progress%"
        b.progressRing.progress = progress
    }

    companion object {
        /**
         * Shows the profile steps over the caller's screen (in its profile_completion_container);
         * onClosed runs once the user leaves them (not when the whole screen goes). With
         * addToBackStack, Back leaves them.
         */
        fun show(fragmentManager: FragmentManager, addToBackStack: Boolean, onClosed: () -> Unit) {
            val fragment = ProfileCompletionFragment()
            // Registered before the fragment is added, so the observer sees its whole lifecycle.
            fragment.runWhenLeft(onClosed)
            val transaction = fragmentManager.beginTransaction().add(R.id.profile_completion_container, fragment)
            // Popping this entry removes the fragment, which triggers onClosed.
            if (addToBackStack) transaction.addToBackStack(null)
            transaction.commit()
        }

        /**
         * Hands onClosed to steps that fragmentManager restored (after a rotation the caller is
         * recreated, and the observer show added went with the old instance).
         */
        fun reattach(fragmentManager: FragmentManager, onClosed: () -> Unit) {
            (fragmentManager.findFragmentById(R.id.profile_completion_container) as? ProfileCompletionFragment)?.runWhenLeft(onClosed)
        }

        /** Runs onClosed once the user leaves these steps (not when the whole screen goes). */
        private fun ProfileCompletionFragment.runWhenLeft(onClosed: () -> Unit) {
            // isRemoving is true when the fragment is popped or removed but false when it is
            // destroyed along with its activity on rotation, so only the first case calls
            // onClosed.
            lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY && isRemoving) onClosed()
            })
        }
    }
}
