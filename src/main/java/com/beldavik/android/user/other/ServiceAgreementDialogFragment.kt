/*
 * Shows a bottom-sheet-styled dialog that presents a service agreement and lets the user either
 * review it in a browser or accept it. Callers go through show, which packs the service id and the
 * parcelable agreement into the fragment arguments. onViewCreated reads them back to fill the
 * title and content and to wire the two buttons. Accepting queues one background work request per
 * service, stores the id under a pending key and closes the dialog. The view binding is held only
 * between onCreateView and onDestroyView.
 */
package com.beldavik.android.user.other

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.beldavik.android.R
import com.beldavik.android.data.network.models.ServiceAgreement
import com.beldavik.android.workers.ServiceAgreementWorker
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ServiceAgreementDialogBinding
import app.format.highlightWordIn
import javax.inject.Inject
import app.util.openUrl

@AndroidEntryPoint
class ServiceAgreementDialogFragment : Hilt_ServiceAgreementDialogFragment() {

    @Inject
    lateinit var workManager: WorkManager

    private var binding: ServiceAgreementDialogBinding? = null

    companion object {
        private const val TAG = "ServiceAgreementDialogFragment"

        fun show(
            fragmentManager: FragmentManager,
            serviceId: String,
            serviceAgreement: ServiceAgreement
        ) {
            // Reuses a fragment already registered under TAG so repeated calls do not stack a
            // second copy; otherwise a new one is created.
            val fragment =
                fragmentManager.findFragmentByTag(TAG) as? ServiceAgreementDialogFragment
                    ?: ServiceAgreementDialogFragment()
            fragment.arguments = bundleOf(
                "serviceId" to serviceId,
                "serviceAgreement" to serviceAgreement
            )
            // An instance that is already added only gets its arguments replaced, and its already
            // built view keeps the values it was filled with.
            if (!fragment.isAdded) {
                fragment.show(fragmentManager, TAG)
            }
        }

        private fun openAgreementLink(
            context: Context,
            agreement: ServiceAgreement,
            view: View
        ) {
            context.openUrl(agreement.link)
        }

        private fun acceptAgreement(serviceId: String, fragment: ServiceAgreementDialogFragment, view: View) {

            // The service id reaches the worker as input data, under the same key name used in the
            // arguments.
            val serviceAgreementWorker = OneTimeWorkRequestBuilder<ServiceAgreementWorker>()
                .setInputData(workDataOf("serviceId" to serviceId))
                .build()

            // One queued acceptance per service; an already queued one is kept
            fragment.workManager.enqueueUniqueWork(
                "service_worker_$serviceId",
                ExistingWorkPolicy.KEEP,
                serviceAgreementWorker
            )

            fragment.customDataSource.putString("pending_service_agreement", serviceId)

            fragment.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called here because the dialog's theme has to be set before the dialog itself is
        // created.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ServiceAgreementDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Dropped so the binding does not hold the destroyed view hierarchy; any binding!! after
        // this point would throw.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps cannot close the dialog, so in this code only the accept
        // path dismisses it.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        // BundleCompat uses the typed lookup on newer platforms and the older call elsewhere. A
        // missing or wrongly typed entry gives null, and then the title, content and review button
        // stay as the layout defines them.
        val serviceAgreement = BundleCompat.getParcelable(
            requireArguments(),
            "serviceAgreement",
            ServiceAgreement::class.java
        )
        serviceAgreement?.let {
            binding!!.title.text = it.title
            val context = requireContext()
            // Highlight the date inside the content when there is one
            binding!!.content.text = it.date?.let { word ->
                context.highlightWordIn(it.content, word)
            } ?: it.content

            binding!!.reviewButton.setOnClickListener { dialogView ->
                openAgreementLink(context, it, dialogView)
            }
        }

        val serviceId = requireArguments().getString("serviceId")
        if (serviceId != null) {
            binding!!.acceptButton.setOnClickListener { dialogView ->
                acceptAgreement(serviceId, this@ServiceAgreementDialogFragment, dialogView)
            }
        }

    }
}
