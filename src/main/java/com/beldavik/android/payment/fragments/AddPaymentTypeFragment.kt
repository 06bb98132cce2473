/*
 * Bottom sheet that offers ways to add a payment method: a naira bank account, a naira card and,
 * when the feature flag allows, a dollar bank account. onViewCreated expands the sheet, sets each
 * option's visibility from the flag and from remote config, and wires the click handlers. The bank
 * options start AddBankActivity with an isDollar extra, and the naira card option goes to the
 * listener. Every option closes the sheet afterwards. The companion show reuses any sheet already
 * registered under TAG.
 */
package com.beldavik.android.payment.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.beldavik.android.payment.banks.AddBankActivity
import com.beldavik.android.user.bvn.BvnActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import config.FeatureFlags
import databinding.AddPaymentTypeBinding
import com.beldavik.android.R.style as EarningStyles
import automation.AutomationViewModel

class AddPaymentTypeFragment : Hilt_AddPaymentTypeFragment() {

    /**
     * Only the naira card option goes through this listener; the bank options open their
     * activities directly.
     */
    interface PaymentTypeListener {
        fun onNairaCardSelected()
    }

    private var listener: PaymentTypeListener? = null

    private val viewModel: AutomationViewModel by viewModels()

    private var _binding: AddPaymentTypeBinding? = null
    /**
     * Throws if read once onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, EarningStyles.bottomSheetTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AddPaymentTypeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.behavior?.apply {
            state = 3
            skipCollapsed = true
        }

        // Observed so the user stays loaded for the bank click
        viewModel.user.observe(viewLifecycleOwner) { }

        val showDollarBankFeature = FeatureFlags.isDollarBankEnabled()
        binding.dollarBank.isVisible = showDollarBankFeature

        // The naira card option stays visible unless remote config sets hide_new_naira_card to
        // true; a missing key reads as false.
        val hideNewNairaCard =
            FirebaseRemoteConfig.getInstance().getBoolean("hide_new_naira_card")
        binding.nairaCard.isVisible = !hideNewNairaCard

        binding.bankAccountTextView.setOnClickListener { onBankClicked(it) }

        binding.nairaCard.setOnClickListener { onNairaCardClicked(it) }

        binding.dollarBank.setOnClickListener { onDollarBankClicked(it) }
    }

    private fun setListener(listener: PaymentTypeListener?) {
        this.listener = listener
    }

    private fun onBankClicked(view: View) {
        // A loaded user without BVN has to add one before adding a bank
        val user = viewModel.user.value
        // While the user has not loaded, value is null and this check is skipped, so the bank
        // screen opens without the BVN step.
        if (user != null && !user.isBvnSet) {
            startActivity(Intent(requireContext(), BvnActivity::class.java))
            dismiss()
            return
        }

        val addBankIntent = Intent(requireContext(), AddBankActivity::class.java)
        // false marks a naira bank; onDollarBankClicked sends true to the same activity.
        addBankIntent.putExtra("isDollar", false)
        startActivity(addBankIntent)

        dismiss()
    }

    private fun onNairaCardClicked(view: View) {
        // If no listener is set, the click only closes the sheet.
        listener?.onNairaCardSelected()
        dismiss()
    }

    private fun onDollarBankClicked(view: View) {
        val addBankIntent = Intent(requireContext(), AddBankActivity::class.java)
        addBankIntent.putExtra("isDollar", true)
        startActivity(addBankIntent)

        dismiss()
    }

    companion object {

        fun show(
            fragmentManager: FragmentManager,
            listener: PaymentTypeListener?,
        ) {
            val existing = fragmentManager.findFragmentByTag(TAG) as? AddPaymentTypeFragment
            val activity = existing ?: AddPaymentTypeFragment()
            // The listener is kept only in this field and not in arguments, so each call to show
            // sets it again, including on a reused sheet.
            activity.setListener(listener)

            // A sheet that is already added only gets its new listener, so a second sheet is never
            // shown under the same tag.
            if (!activity.isAdded) {
                activity.show(fragmentManager, TAG)
            }
        }

        private const val TAG = "AddPaymentTypeFragment"
    }
}
