package com.beldavik.android.ambassadors;

public interface AmbassadorsOnboardingActivity_GeneratedInjector {
  void inject(AmbassadorsOnboardingActivity instance);
}
