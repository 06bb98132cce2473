/*
 * Hosts a Compose claim flow inside a fragment. Claim state is loaded from the view model only on
 * a fresh creation. ClaimFlow then gets the view model plus function references for back
 * navigation, result dispatch, the claim state and the child fragment manager, so it reads each
 * one from the fragment when it needs it rather than holding copies.
 */
package com.beldavik.android.nest.details

import al.AppTheme as NestTheme
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.user.other.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import f6.composeContent
import m9.ClaimResult
import common.ViewUtils
import wm.ClaimState
import xi.ClaimFlow
import xi.ClaimNestViewModel

@AndroidEntryPoint
class ClaimNestFragment : Hilt_ClaimNestFragment() {

    private val viewModel: ClaimNestViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A null bundle means a fresh creation, so load runs then; when the fragment is recreated
        // with saved state, the call is skipped.
        if (savedInstanceState == null) {
            viewModel.claimState.load()
        }
        return composeContent { ClaimNestContent() }
    }

    @Composable
    private fun ClaimNestContent() {
        NestTheme {
            ClaimNestScreen()
        }
    }

    @Composable
    private fun ClaimNestScreen() {
        // Keying remember on the fragment keeps the same function references across
        // recompositions, so ClaimFlow receives stable callbacks.
        val navigateBack = remember(this) { ::navigateBack }
        val onResult = remember(this) { ::dispatchResult }
        val claimState = remember(this) { ::provideClaimState }
        val fragmentManager = remember(this) { ::provideChildFragmentManager }
        ClaimFlow(
            nestViewModel = viewModel,
            onNavigateBack = navigateBack,
            onClaimComplete = onResult,
            claimState = claimState,
            fragmentManagerProvider = fragmentManager,
            modifier = Modifier.fillMaxSize(),
        )
    }

    private fun navigateBack() {
        ViewUtils.navigateBack(findNavController())
    }

    /**
     * If the host activity is not a BaseActivity, the safe cast yields null and the result is
     * dropped without error.
     */
    private fun dispatchResult(result: ClaimResult) {
        (activity as? BaseActivity)?.handleClaimResult(result)
    }

    /**
     * Returns the view model's current claimState on each call rather than a value captured at
     * composition.
     */
    private fun provideClaimState(): ClaimState = viewModel.claimState

    private fun provideChildFragmentManager(): FragmentManager = childFragmentManager
}
