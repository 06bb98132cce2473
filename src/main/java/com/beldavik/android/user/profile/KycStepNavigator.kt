package com.beldavik.android.user.profile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import viewmodels.KycStep
import viewmodels.StepOptions

/**
 * Walks the update-KYC screen through its steps. It lives in the activity's view-model store, so
 * the current step outlives recreation (the activity sets the steps up on first creation only).
 */
class KycStepNavigator : ViewModel() {
    var steps: List<KycStep> = emptyList()
        private set
    var options = StepOptions(false)
        private set
    var current by mutableStateOf<KycStep?>(null)
        private set

    fun setUpSteps(steps: List<KycStep>, startStep: KycStep, options: StepOptions) {
        this.steps = steps
        this.options = options
        current = startStep
    }

    /** Moves to the next step; false after the last one. */
    fun next() = move(1)

    /** Moves to the step before; false on the first one. */
    fun back() = move(-1)

    private fun move(by: Int): Boolean {
        val step = steps.getOrNull(steps.indexOf(current) + by) ?: return false
        current = step
        return true
    }
}

val UpdateKycActivity.navigator: KycStepNavigator
    get() = ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory())[KycStepNavigator::class.java]
