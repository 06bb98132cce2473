package com.beldavik.android.user.other.onboarding

import app.util.UserSessionHelper
import com.beldavik.android.user.other.base.BaseActivity

/**
 * What both onboarding result screens do as they open: the user has made a first plan, paid or
 * not, so is no longer new (as the plan-creation flows mark it).
 */
class OnboardingResultPresenter(private val session: UserSessionHelper) {
    fun start() = session.markNotNewUser()
}

val BaseActivity.presenter get() = OnboardingResultPresenter(userSession)
