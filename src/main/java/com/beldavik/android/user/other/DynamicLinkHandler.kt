/*
 * Routes an incoming dynamic link to a screen reachable from the home fragment. A null link, or a
 * link without a URI, opens the fallback URL. A known URI path navigates with options that reset
 * the back stack to the graph's start destination, and any other path goes to the fragment's own
 * dynamicLinkHandler. The emergency-plan path instead starts an activity or shows a bottom sheet,
 * depending on the loaded user data. The class is itself a (LinkData?) -> Unit, so it can be
 * passed wherever such a callback is expected.
 */
package com.beldavik.android.user.other

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.emergencyfund.EmergencyFundPlanDetailsActivity
import com.beldavik.android.mutualfunds.regularportfolio.onboarding.PlanTypeOnBoardingDialogFragment
import deeplink.LinkData
import logging.Logger
import app.util.SavingsPlanType
import app.util.navigateSafely as navigateWithOptions
import app.util.openUrl

class DynamicLinkHandler(
    private val fragment: HomeFragment,
    private val fallbackLink: String
) : (LinkData?) -> Unit {

    fun handleDynamicLink(data: LinkData?) {
        // With no link data there is nothing to route, so the fallback link is passed to openUrl.
        // Nothing happens if the fragment has no context.
        data ?: run {
            fragment.context?.openUrl(fallbackLink)
            return
        }
        // A null uri makes let return null, so the trailing elvis opens the fallback link instead.
        data.uri?.let {

            try {
                // This return leaves handleDynamicLink entirely, so a fragment without a view gets
                // neither navigation nor the fallback link.
                if(fragment.view == null){
                    return
                }
                // Single-top plus popping to the start destination (not inclusive, with saveState
                // true) swaps sections rather than stacking screens. Restore state brings back any
                // previously saved back stack of the target.
                val options = NavOptions.Builder()
                    .setLaunchSingleTop(true)
                    .setRestoreState(true)
                    .setPopUpTo(fragment.findNavController().graph.findStartDestination().id, false, true)
                    .build()
                // Each matched path ends with return@let, which skips the generic handler below.
                // Unmatched paths fall through to it.
                when(it.path) {
                    "/plans/savings" -> {
                        fragment.findNavController().navigateWithOptions(R.id.action_save, null, options)
                        return@let
                    }
                    "/plans/investments" -> {
                        fragment.findNavController().navigateWithOptions(R.id.action_invest, null, options)
                        return@let
                    }
                    "/regular-savings-plans" -> {
                        fragment.findNavController().navigateWithOptions(R.id.planListingFragment, null, options)
                        return@let
                    }
                    "/stash" -> {
                        fragment.findNavController().navigateWithOptions(R.id.action_account, null, options)
                        return@let
                    }
                    "/explore" -> {
                        fragment.findNavController().navigateWithOptions(R.id.action_do, null, options)

                        // The explore event is logged only after the navigate call has returned
                        // without throwing.
                        fragment.beldavikEvent.logExploreOpened("dynamic_link")


                        return@let
                    }
                    "/mutual-fund-listing" -> {
                        // Both fund listings share one destination, and the isEuroBond argument
                        // selects which listing is shown.
                        fragment.findNavController().navigateWithOptions(
                            R.id.investmentListingFragment,
                            bundleOf("isEuroBond" to false),
                            options
                        )
                        return@let
                    }
                    "/dollar-fund-listing" -> {
                        fragment.findNavController().navigateWithOptions(
                            R.id.investmentListingFragment,
                            bundleOf("isEuroBond" to true),
                            options
                        )
                        return@let
                    }
                    "/create-emergency-plan" -> {
                        // If the user data or its emergency section is not loaded yet, nothing is
                        // shown. The return@let still skips both the generic handler and the
                        // fallback.
                        fragment.accountViewModel.userLiveData.value?.data?.emergency?.let {

                            if(it.hasEmergencyPlan){
                                fragment.startActivity(
                                    Intent(
                                        fragment.context,
                                        EmergencyFundPlanDetailsActivity::class.java
                                    )
                                )
                            } else {
                                PlanTypeOnBoardingDialogFragment.Launcher.show(
                                    fragment.childFragmentManager,
                                    SavingsPlanType.EMERGENCY.toString(),
                                    "dynamic_link"
                                )
                            }
                        }
                        return@let
                    }
                }
                // Any path not matched above is delegated here together with the URI.
                fragment.dynamicLinkHandler.handle(it, true, false)
            } catch (e: Exception) {
                // Failures from navigation or delegation are logged and swallowed, and no fallback
                // link is opened.
                Logger.error(e)
            }

        } ?: fragment.context?.openUrl(fallbackLink)
    }

    /**
     * Lets the instance itself be used as the link callback.
     */
    override fun invoke(p1: LinkData?) {
        handleDynamicLink(p1)
    }
}
