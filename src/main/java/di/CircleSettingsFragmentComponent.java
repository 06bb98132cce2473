package di;

import com.beldavik.android.circles.details.CircleSettingsFragment;

public interface CircleSettingsFragmentComponent {
   /**
    * Supplies dependencies to the given instance.
    */
   void injectCircleSettingsFragment(CircleSettingsFragment instance);
}
