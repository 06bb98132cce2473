package di;

import com.beldavik.android.circles.details.CircleDetailsLandingFragment;

public interface CircleDetailsLandingFragmentComponent {
   /**
    * Supplies dependencies to the given instance.
    */
   void injectCircleDetailsLandingFragment(CircleDetailsLandingFragment instance);
}
