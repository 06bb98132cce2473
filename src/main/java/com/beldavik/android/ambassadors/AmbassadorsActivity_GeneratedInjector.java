package com.beldavik.android.ambassadors;

public interface AmbassadorsActivity_GeneratedInjector {
  void inject(AmbassadorsActivity instance);
}
