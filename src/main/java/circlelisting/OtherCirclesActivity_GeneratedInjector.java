package circlelisting;

import com.beldavik.android.circles.listing.OtherCirclesActivity;

/** Injects OtherCirclesActivity; the DI root (ActivityInjectors) implements it. */
public interface OtherCirclesActivity_GeneratedInjector {
    void injectOtherCirclesActivity(OtherCirclesActivity instance);
}
