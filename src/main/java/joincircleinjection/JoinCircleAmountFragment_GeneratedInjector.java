package joincircleinjection;

import com.beldavik.android.circles.joincircle.JoinCircleAmountFragment;

public interface JoinCircleAmountFragment_GeneratedInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectJoinCircleAmountFragment(JoinCircleAmountFragment instance);
}
