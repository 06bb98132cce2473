/*
 * One method receives a DuoDetailsActivity; no state is kept and nothing is returned.
 */
package detailsinjection;

import com.beldavik.android.duo.details.DuoDetailsActivity;

/**
 * Injector interface for DuoDetailsActivity.
 */
public interface DuoDetailsActivityInjector {
    void injectDuoDetailsActivity(DuoDetailsActivity activity);
}
