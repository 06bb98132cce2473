package com.beldavik.android.ambassadors;

public interface AmbassadorsPerformanceFragment_GeneratedInjector {
  void inject(AmbassadorsPerformanceFragment instance);
}
