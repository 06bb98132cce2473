/*
 * Shows a duo onboarding screen with a pulsing avatar animation and one action button whose label
 * and click action follow the invite list in the shared DuoViewModel. When invites exist the
 * button opens DuoRequestActivity, passing along a "circleInvite" parcelable taken from the host
 * activity's intent. Otherwise it checks READ_CONTACTS, going through a rationale dialog and the
 * permission request if needed, before opening the partner picker. Choosing a contact opens
 * DuoSendRequestDialogFragment, and once that reports a sent request the fragment starts
 * DuoActivity with the partner and an onboarding flag.
 */
package com.beldavik.android.circles.duo

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.fragment.app.activityViewModels
import com.beldavik.android.R
import com.beldavik.android.circles.duo.viewmodels.DuoViewModel
import app.transfer.ContactSelectionListener as ContactClickListener
import com.beldavik.android.duo.create.fragments.DuoSendRequestDialogFragment
import app.format.loadImage
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentDuoOnboardingBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import com.beldavik.android.data.models.DuoInvite
import com.beldavik.android.data.models.Contact
import resource.Resource

@AndroidEntryPoint
class DuoOnboardingFragment :
    Hilt_DuoOnboardingFragment(R.layout.fragment_duo_onboarding),
    ContactClickListener, DuoSendRequestDialogFragment.LAUNCHER.SendRequestListener {

    private var _binding: FragmentDuoOnboardingBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    /**
     * activityViewModels gives this fragment the same DuoViewModel instance as its host activity,
     * not a fragment-scoped one.
     */
    private val viewModel: DuoViewModel by activityViewModels()

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment reaches the started state; the result is passed on as a Boolean grant flag.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        onContactPermissionResult(it)
    }

    /**
     * A denial does nothing, so the button keeps its listener and a later tap goes through the
     * permission check again.
     */
    private fun onContactPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            beldavikEvent.trackFindPartnerClicked()
            DuoChoosePartnerDialogFragment.show(childFragmentManager, this)
        }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the stored value is "1" once the screen has
        // been shown at least once.
        customDataSource.putString("hasSeenDuoOnboarding", "1")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentDuoOnboardingBinding.bind(view)

        // Uses viewLifecycleOwner so the observer is dropped with the view and never calls
        // updateActionButton after _binding is cleared.
        viewModel.circleInvites.observe(viewLifecycleOwner) {
            updateActionButton(it)
        }
        binding.layoutAvatars.ivWoman.loadImage("gs://assets.example/circles/circlewoman.png")
        binding.layoutAvatars.ivMan.loadImage("gs://assets.example/circles/circleman.png")
        // Scales the pulse view up to 1.3 and, with REVERSE and INFINITE, back down again: each
        // full pulse takes 700 ms growing plus 700 ms shrinking.
        val pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(
            binding.layoutAvatars.viewPulse,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1.3f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.3f)
        ).apply {
            duration = 700
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
        }
        pulseAnimator.start()
    }

    private fun updateActionButton(requests: Resource<List<DuoInvite>>) {
        // A Resource whose data is null is treated like an empty list, so the button falls back to
        // "Find your Partner".
        val hasInvites = requests.data?.isNotEmpty() == true
        with(binding.btnAction) {
            if (hasInvites) {
                text = "View Requests"
                // setOnClickListener replaces the previous listener, so after each emission only
                // the branch for the latest invite state stays attached.
                setOnClickListener { onViewRequestsClick(this@with, it) }
            } else {
                text = "Find your Partner"
                setOnClickListener { onFindPartnerClick(it) }
            }
        }
    }

    private fun onFindPartnerClick(view: View) {
        // The permission is checked on each tap, so a grant made elsewhere is seen on the next
        // click without the rationale dialog.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            AlertDialogBuilder(requireContext())
                .setMessage("We need your permission to sync your contact, so you can find your partner")
                .setPositiveButton("OK cool") { _, _ -> onRationaleAccepted() }
                .setNegativeButton(R.string.confirm_negative_text) { _, _ -> onRationaleCancelled() }
                .show()
        } else {
            // Fires the same tracking call as the permission callback, so both routes to the
            // picker report the click once.
            beldavikEvent.trackFindPartnerClicked()

            DuoChoosePartnerDialogFragment.show(childFragmentManager, this)
        }
    }

    private fun onRationaleAccepted() {
        permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
    }

    private fun onRationaleCancelled() {

    }

    override fun onContactSelected(contact: Contact) {
        // Passing this fragment as the listener makes the dialog call onRequestSent below.
        DuoSendRequestDialogFragment.show(childFragmentManager, contact, this@DuoOnboardingFragment)
    }

    private fun onViewRequestsClick(button: AppCompatButton, view: View) {
        Intent(button.context, DuoRequestActivity::class.java).also {
            // The invite is optional; with no extra, DuoRequestActivity opens on its default page.
            val invite = activity?.intent?.let { IntentCompat.getParcelableExtra(it, "circleInvite", DuoInvite::class.java) }

            if (invite != null) {
                // Removing the extra from the host intent means a later tap opens the request
                // screen without the invite or the "pos" of 1.
                activity?.intent?.removeExtra("circleInvite")

                it.putExtra("pos", 1)
                it.putExtra("circleInvite", invite)
            }

            startActivity(it)
        }
    }

    override fun onRequestSent(contact: Contact) {
        Intent(context, DuoActivity::class.java).also {
            it.putExtra("partner", contact)
            it.putExtra("onboarding", true)
            startActivity(it)
        }
    }

    companion object
}
