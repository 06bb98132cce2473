package halalinjectors;

import com.beldavik.android.auth.registration.halal.EnableHalalDialogFragment;

public interface EnableHalalDialogFragment_GeneratedInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectEnableHalalDialogFragment(EnableHalalDialogFragment instance);
}
