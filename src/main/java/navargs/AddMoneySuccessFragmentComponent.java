package navargs;

import com.beldavik.android.user.other.addmoney.AddMoneySuccessFragment;

public interface AddMoneySuccessFragmentComponent {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectAddMoneySuccessFragment(AddMoneySuccessFragment instance);
}
