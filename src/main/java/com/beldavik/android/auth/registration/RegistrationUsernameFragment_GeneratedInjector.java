package com.beldavik.android.auth.registration;

public interface RegistrationUsernameFragment_GeneratedInjector {
  void inject(RegistrationUsernameFragment instance);
}
