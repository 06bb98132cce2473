package bloomnotedetails;

import com.beldavik.android.bloomnote.details.BloomNoteTransactionsFragment;

public interface BloomNoteTransactionsFragment_GeneratedInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectBloomNoteTransactionsFragment(BloomNoteTransactionsFragment instance);
}
