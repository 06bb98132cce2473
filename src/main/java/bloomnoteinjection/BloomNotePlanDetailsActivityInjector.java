package bloomnoteinjection;

import com.beldavik.android.bloomnote.details.BloomNotePlanDetailsActivity;

/** Injects BloomNotePlanDetailsActivity (its Hilt_ base casts the component to this). */
public interface BloomNotePlanDetailsActivityInjector {
  void injectBloomNotePlanDetailsActivity(BloomNotePlanDetailsActivity instance);
}
