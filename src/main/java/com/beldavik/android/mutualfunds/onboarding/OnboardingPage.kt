package com.beldavik.android.mutualfunds.onboarding

/** One page of the mutual fund onboarding: its picture, title and text. */
data class OnboardingPage(val image: Int, val title: CharSequence, val description: String)
