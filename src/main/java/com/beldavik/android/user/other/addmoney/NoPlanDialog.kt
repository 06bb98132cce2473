/*
 * Shows a bottom sheet telling the user they have no plan yet, and offers a button to start one.
 * The integer "option" argument picks the picture, the texts and which product the button starts:
 * 0 is a regular savings plan, 1 a naira fund and 2 a dollar fund. The button opens the plan-type
 * onboarding sheet on the activity's fragment manager with the "create_from_topup_screen" source
 * and then closes this sheet. The companion show method must be used to open it, because it puts
 * in the arguments that onViewCreated requires.
 */
package com.beldavik.android.user.other.addmoney

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.binding.NoDataBinding
import app.util.InvestmentProduct
import app.util.SavingsPlanType
import com.beldavik.android.R
import com.beldavik.android.mutualfunds.regularportfolio.onboarding.PlanTypeOnBoardingDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID

@AndroidEntryPoint
class NoPlanDialog : BottomSheetDialogFragment() {

    private var _binding: NoDataBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and it throws if read outside that
     * window.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = NoDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding here stops the fragment holding on to the destroyed view hierarchy
        // while it stays alive.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Generated but not used further.
        val id = UUID.randomUUID().toString()
        // A missing key reads as 0, the savings case. A value outside 0 to 2 matches no branch, so
        // the layout keeps its default image and texts and the button does nothing.
        val option = requireArguments().getInt("option", 0)
        when (option) {
            0 -> {
                binding.image.setImageDrawable(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_lock
                    )
                )
                binding.header.text = "Time to Save!"
                binding.subText.text = "Get started with a savings plan."
                // The onboarding sheet goes on the activity's fragment manager rather than
                // childFragmentManager, so it stays up after dismiss closes this sheet.
                binding.button.setOnClickListener {
                    activity?.let {
                        it.supportFragmentManager?.let { fManager ->
                            PlanTypeOnBoardingDialogFragment.show(
                                fManager,
                                SavingsPlanType.REGULAR.toString(),
                                "create_from_topup_screen"
                            )
                            dismiss()
                        }
                    }
                }
            }
            1 -> {
                binding.image.setImageDrawable(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_naira
                    )
                )
                binding.header.text = "Time to Invest!"
                binding.subText.text = "Get started with a naira investment."
                // Same flow as the savings case, but it passes the naira fund product name in
                // place of a savings plan type.
                binding.button.setOnClickListener {
                    activity?.let {
                        it.supportFragmentManager?.let { fManager ->
                            PlanTypeOnBoardingDialogFragment.show(
                                fManager,
                                InvestmentProduct.NAIRA_MF.toString(),
                                "create_from_topup_screen"
                            )
                            dismiss()
                        }
                    }
                }
            }
            2 -> {
                binding.image.setImageDrawable(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_dollar
                    )
                )
                binding.header.text = "Time to Invest!"
                binding.subText.text = "Get started with a dollar investment."
                // Same flow again, passing the dollar fund product name.
                binding.button.setOnClickListener {
                    activity?.let {
                        it.supportFragmentManager?.let { fManager ->
                            PlanTypeOnBoardingDialogFragment.show(
                                fManager,
                                InvestmentProduct.DOLLAR_MF.toString(),
                                "create_from_topup_screen"
                            )
                            dismiss()
                        }
                    }
                }
            }

        }
    }

    companion object {
        /**
         * Reuses an instance already registered under the "NoPlanDialog" tag. Its arguments are
         * replaced first, and it is only shown if it isn't already added, so repeated calls never
         * stack two sheets.
         */
        fun show(fragmentManager: FragmentManager, option: Int, isNewUser: Boolean) {
            var fragment =
                fragmentManager.findFragmentByTag("NoPlanDialog") as? NoPlanDialog
            if (fragment == null) fragment = NoPlanDialog()
            fragment.arguments = bundleOf("option" to option, "isNewUser" to isNewUser)
            if (fragment.isAdded) return
            fragment.show(fragmentManager, "NoPlanDialog")
        }
    }
}
