package com.beldavik.android.auth.registration;

public interface BvnActivity_GeneratedInjector {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void inject(BvnActivity instance);
}
