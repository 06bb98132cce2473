/*
 * Shows a bottom sheet that introduces the user's relationship manager, with an avatar, a greeting
 * and two cards that open a WhatsApp chat or the phone dialer. The manager arrives in the
 * arguments set by show. The companion reuses a fragment already under the tag instead of stacking
 * a second one.
 */
package com.beldavik.android.user.other

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.beldavik.android.R
import com.beldavik.android.data.models.RelationshipManager
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.binding.RelationshipManagerDialogBinding
import javax.inject.Inject
import app.util.DeepLinkHandler
import app.util.openUrl
import app.format.loadImage

@AndroidEntryPoint
class RelationshipManagerDialogFragment: Hilt_RelationshipManagerDialogFragment() {

    @Inject lateinit var urlOpener: DeepLinkHandler
    private val accountViewModel: AccountViewModel by activityViewModels()

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            relationshipManager: RelationshipManager
        ) {
            val existingFragment = fragmentManager.findFragmentByTag("RelationshipManagerDialogFragment")
            // The same tag string is used for the lookup and for show, so both must change
            // together.
            val fragment = (existingFragment as? RelationshipManagerDialogFragment) ?: RelationshipManagerDialogFragment()
            fragment.arguments = bundleOf("relationshipManager" to relationshipManager)
            
            // A fragment that is already added is not shown again, so a repeat call while the
            // sheet is up opens nothing new.
            if (!fragment.isAdded) {
                fragment.show(fragmentManager, "RelationshipManagerDialogFragment")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to come before the dialog is created, and onCreate runs before that
        // happens.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    private var binding: RelationshipManagerDialogBinding? = null
    private val b get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RelationshipManagerDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set default state to expanded
        (dialog as? BottomSheetDialog)?.behavior?.run {
            // Opens fully expanded instead of peeking, and being hideable lets a downward drag
            // dismiss it.
            state = BottomSheetBehavior.STATE_EXPANDED
            isHideable = true
        }

        // If the arguments or the parcel are missing, nothing is bound and neither card gets a
        // click listener.
        arguments?.let { BundleCompat.getParcelable(it, "relationshipManager", RelationshipManager::class.java) }?.let { rm ->
            b.rmImageView.loadImage(rm.avatar, R.drawable.ic_avatar2)
            b.title.text = "Hi there, I’m ${rm.firstName}!"

            // The plus is stripped for the link, so "+123456" becomes phone=123456; context is
            // checked because the fragment may have been detached.
            b.messageCard.setOnClickListener { context?.let { ctx -> openUrl(ctx, "https://api.whatsapp.com/send?phone=${rm.phoneNumber.removePrefix("+")}") } }

            b.callCard.setOnClickListener {
                val intent = Intent(Intent.ACTION_DIAL).apply {
                    // ACTION_DIAL only fills in the dialer and places no call, and here the number
                    // keeps its plus.
                    data = Uri.parse("tel:${rm.phoneNumber}")
                }
                startActivity(intent)
            }
        }
    }
}
