package circleinjection;

import com.beldavik.android.circles.CircleActivity;

public interface CircleActivityInjector {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void injectCircleActivity(CircleActivity instance);
}
