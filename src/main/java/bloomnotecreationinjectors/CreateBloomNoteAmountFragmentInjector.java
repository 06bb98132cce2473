package bloomnotecreationinjectors;

import com.beldavik.android.bloomnote.creation.CreateBloomNoteAmountFragment;

/** Injects CreateBloomNoteAmountFragment (its Hilt_ base casts the component to this). */
public interface CreateBloomNoteAmountFragmentInjector {
  void injectCreateBloomNoteAmountFragment(CreateBloomNoteAmountFragment instance);
}
