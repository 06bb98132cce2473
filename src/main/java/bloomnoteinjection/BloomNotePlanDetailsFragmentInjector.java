package bloomnoteinjection;

import com.beldavik.android.bloomnote.details.BloomNotePlanDetailsFragment;

/** Injects BloomNotePlanDetailsFragment (its Hilt_ base casts the component to this). */
public interface BloomNotePlanDetailsFragmentInjector {
  void injectBloomNotePlanDetailsFragment(BloomNotePlanDetailsFragment instance);
}
