package bvninjection;

import com.beldavik.android.user.bvn.BvnActivity;

public interface BvnActivityInjector {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void injectBvnActivity(BvnActivity instance);
}
