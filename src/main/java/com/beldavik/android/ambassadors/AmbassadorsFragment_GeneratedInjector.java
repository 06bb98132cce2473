package com.beldavik.android.ambassadors;

public interface AmbassadorsFragment_GeneratedInjector {
  void inject(AmbassadorsFragment instance);
}
