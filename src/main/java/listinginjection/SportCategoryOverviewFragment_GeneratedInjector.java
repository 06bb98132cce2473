package listinginjection;

import com.beldavik.android.circles.listing.SportCategoryOverviewFragment;

public interface SportCategoryOverviewFragment_GeneratedInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectSportCategoryOverviewFragment(SportCategoryOverviewFragment instance);
}
