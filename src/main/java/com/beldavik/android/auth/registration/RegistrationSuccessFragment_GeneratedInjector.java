package com.beldavik.android.auth.registration;

public interface RegistrationSuccessFragment_GeneratedInjector {
  void inject(RegistrationSuccessFragment instance);
}
