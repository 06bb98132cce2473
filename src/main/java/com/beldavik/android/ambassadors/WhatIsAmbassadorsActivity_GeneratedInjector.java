package com.beldavik.android.ambassadors;

public interface WhatIsAmbassadorsActivity_GeneratedInjector {
  void inject(WhatIsAmbassadorsActivity instance);
}
