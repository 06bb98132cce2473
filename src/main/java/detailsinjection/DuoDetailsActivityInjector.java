package detailsinjection;

import com.beldavik.android.duo.details.DuoDetailsActivity;

/** Injects DuoDetailsActivity (its Hilt_ base casts the component to this). */
public interface DuoDetailsActivityInjector {
  void injectDuoDetailsActivity(DuoDetailsActivity instance);
}
