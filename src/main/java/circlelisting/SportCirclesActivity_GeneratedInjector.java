package circlelisting;

import com.beldavik.android.circles.listing.SportCirclesActivity;

/** Injects SportCirclesActivity; the DI root (ActivityInjectors) implements it. */
public interface SportCirclesActivity_GeneratedInjector {
    void injectSportCirclesActivity(SportCirclesActivity instance);
}
