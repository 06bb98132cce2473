package joincircleinjection;

import com.beldavik.android.circles.joincircle.JoinCircleSummaryFragment;

public interface JoinCircleSummaryFragment_GeneratedInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectJoinCircleSummaryFragment(JoinCircleSummaryFragment instance);
}
