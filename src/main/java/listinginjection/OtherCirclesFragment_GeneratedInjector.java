package listinginjection;

import com.beldavik.android.circles.listing.OtherCirclesFragment;

public interface OtherCirclesFragment_GeneratedInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectOtherCirclesFragment(OtherCirclesFragment instance);
}
