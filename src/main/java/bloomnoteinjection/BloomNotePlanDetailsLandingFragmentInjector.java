package bloomnoteinjection;

import com.beldavik.android.bloomnote.details.BloomNotePlanDetailsLandingFragment;

/** Injects BloomNotePlanDetailsLandingFragment (its Hilt_ base casts the component to this). */
public interface BloomNotePlanDetailsLandingFragmentInjector {
  void injectBloomNotePlanDetailsLandingFragment(BloomNotePlanDetailsLandingFragment instance);
}
