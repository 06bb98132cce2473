package otherinjectors;

import com.beldavik.android.user.other.ServiceAgreementDialogFragment;

public interface ServiceAgreementDialogFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void inject(ServiceAgreementDialogFragment instance);
}
