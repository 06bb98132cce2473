package joincircleinjection;

import com.beldavik.android.circles.joincircle.JoinCircleActivity;

public interface JoinCircleActivity_GeneratedInjector {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void injectJoinCircleActivity(JoinCircleActivity instance);
}
