package bloomnotecreationinjectors;

import com.beldavik.android.bloomnote.creation.CreateBloomNoteActivity;

/** Injects CreateBloomNoteActivity (its Hilt_ base casts the component to this). */
public interface CreateBloomNoteActivityInjector {
  void injectCreateBloomNoteActivity(CreateBloomNoteActivity instance);
}
