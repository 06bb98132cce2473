package di;

import com.beldavik.android.circles.details.CircleChallengeCollectionMainFragment;

public interface CircleChallengeCollectionMainFragmentComponent {
   /**
    * Supplies dependencies to the given instance.
    */
   void injectCircleChallengeCollectionMainFragment(CircleChallengeCollectionMainFragment instance);
}
