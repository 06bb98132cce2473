package listinginjection;

import com.beldavik.android.circles.listing.SportCategoryOverviewActivity;

public interface SportCategoryOverviewActivity_GeneratedInjector {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void injectSportCategoryOverviewActivity(SportCategoryOverviewActivity instance);
}
