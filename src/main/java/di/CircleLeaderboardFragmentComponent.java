package di;

import com.beldavik.android.circles.details.CircleLeaderboardFragment;

public interface CircleLeaderboardFragmentComponent {
   /**
    * Supplies dependencies to the given instance.
    */
   void injectCircleLeaderboardFragment(CircleLeaderboardFragment instance);
}
