package di;

import com.beldavik.android.user.other.addmoney.AddMoneySavingsNewCardFragment;

public interface AddMoneySavingsNewCardComponent {
   /**
    * Supplies dependencies to the given instance.
    */
   void injectAddMoneySavingsNewCardFragment(AddMoneySavingsNewCardFragment instance);
}
