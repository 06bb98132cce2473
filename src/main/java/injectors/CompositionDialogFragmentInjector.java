/*
 * Declares the single injection method an implementing component offers for a
 * MutualFundCompositionDialogFragment, called once the base class has cast its component.
 */
package injectors;

import com.beldavik.android.mutualfunds.managedportfolio.details.MutualFundCompositionDialogFragment;

// what Hilt_MutualFundCompositionDialogFragment casts its component to
public interface CompositionDialogFragmentInjector {
   void injectMutualFundCompositionDialogFragment(MutualFundCompositionDialogFragment instance);
}
