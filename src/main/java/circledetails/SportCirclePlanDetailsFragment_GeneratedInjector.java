package circledetails;

import com.beldavik.android.circles.details.SportCirclePlanDetailsFragment;

/** Injects SportCirclePlanDetailsFragment; the DI root (ActivityInjectors) implements it. */
public interface SportCirclePlanDetailsFragment_GeneratedInjector {
    void injectSportCirclePlanDetailsFragment(SportCirclePlanDetailsFragment instance);
}
