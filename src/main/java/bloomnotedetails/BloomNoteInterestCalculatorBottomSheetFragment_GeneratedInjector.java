/*
 * Declares one method through which an implementing component injects a
 * BloomNoteInterestCalculatorBottomSheetFragment, acting on the instance passed in.
 */
package bloomnotedetails;

import com.beldavik.android.bloomnote.details.BloomNoteInterestCalculatorBottomSheetFragment;

public interface BloomNoteInterestCalculatorBottomSheetFragment_GeneratedInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectBloomNoteInterestCalculatorBottomSheetFragment(BloomNoteInterestCalculatorBottomSheetFragment instance);
}
