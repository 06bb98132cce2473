package bloomnotecreationinjectors;

import com.beldavik.android.bloomnote.creation.CreateBloomNoteIntroFragment;

/** Injects CreateBloomNoteIntroFragment (its Hilt_ base casts the component to this). */
public interface CreateBloomNoteIntroFragmentInjector {
  void injectCreateBloomNoteIntroFragment(CreateBloomNoteIntroFragment instance);
}
