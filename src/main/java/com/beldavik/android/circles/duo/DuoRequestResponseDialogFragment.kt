/*
 * Shows a received duo invite in a bottom sheet, built from the DuoInvite that show() puts in the
 * arguments. Accept starts DuoActivity with the same invite under the same key and closes the
 * sheet. Decline observes the activity-scoped DuoViewModel's getInvite result for the invite id;
 * on data it logs the rejection, refreshes the view model and closes.
 */
package com.beldavik.android.circles.duo

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import app.format.formatAmount
import app.util.showErrorSnackbar
import com.beldavik.android.R
import com.beldavik.android.circles.duo.viewmodels.DuoViewModel
import com.beldavik.android.data.models.DuoInvite
import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment
import databinding.DuoRequestResponseBinding
import resource.DataResource
import resource.ErrorState

/**
 * A received duo request: who sent it and what they would like to save monthly. Accepting opens
 * the duo's summary with the invite; declining rejects it on the server.
 */
class DuoRequestResponseDialogFragment : BaseBottomSheetDialogFragment() {

    private var binding: DuoRequestResponseBinding? = null
    private val viewModel: DuoViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is built, so it is set in onCreate.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DuoRequestResponseBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val invite = BundleCompat.getParcelable(requireArguments(), "circleInvite", DuoInvite::class.java)!!
        // Takes the text before the first space of the full name; a name with no space is used
        // whole.
        val sender = invite.ownerFullName.split(" ")[0]
        binding!!.headerText.text = "$sender sent you a Money Duo request"
        // periodicAmount is divided by 100 before formatting, so a value of 500000 is shown as
        // 5000 formatted.
        binding!!.subText.text = "$sender would like to save ${getString(R.string.naira_sign)}${(invite.periodicAmount / 100).formatAmount()} with you, monthly."
        binding!!.acceptButton.setOnClickListener {
            startActivity(Intent(requireContext(), DuoActivity::class.java).putExtra("circleInvite", invite))
            dismiss()
        }
        binding!!.declineButton.setOnClickListener {
            // Bound to viewLifecycleOwner, so the observer stops when the sheet's view is
            // destroyed. An error leaves the sheet open and shows a snackbar.
            viewModel.getInvite(invite.id).observe(viewLifecycleOwner) {
                when (it) {
                    is DataResource -> {
                        eventTracker.trackDuoRequestRejected()
                        viewModel.refresh()
                        dismiss()
                    }
                    is ErrorState -> showErrorSnackbar(it.message)
                    else -> Unit
                }
            }
        }
    }

    companion object {
        private const val TAG = "DuoRequestResponseDialogFragment"

        fun show(fragmentManager: FragmentManager, circleInvite: DuoInvite) {
            // A sheet already registered under TAG is reused. Its arguments are replaced, and it
            // is shown only if it isn't already added, so repeated calls don't stack sheets.
            val dialog = fragmentManager.findFragmentByTag(TAG) as? DuoRequestResponseDialogFragment
                ?: DuoRequestResponseDialogFragment()
            dialog.arguments = bundleOf("circleInvite" to circleInvite)
            if (!dialog.isAdded) dialog.show(fragmentManager, TAG)
        }
    }
}
