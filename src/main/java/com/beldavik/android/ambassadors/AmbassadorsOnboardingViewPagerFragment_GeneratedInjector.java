package com.beldavik.android.ambassadors;

public interface AmbassadorsOnboardingViewPagerFragment_GeneratedInjector {
  void inject(AmbassadorsOnboardingViewPagerFragment instance);
}
