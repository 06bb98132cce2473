package otherinjectors;

import com.beldavik.android.user.other.InfoDialogFragment;

public interface InfoDialogFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void inject(InfoDialogFragment instance);
}
