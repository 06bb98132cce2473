package di;

import com.beldavik.android.circles.details.CircleSavingsFragment;

public interface CircleSavingsFragmentComponent {
   /**
    * Supplies dependencies to the given instance.
    */
   void injectCircleSavingsFragment(CircleSavingsFragment instance);
}
