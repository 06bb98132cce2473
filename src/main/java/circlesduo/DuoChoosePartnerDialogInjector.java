package circlesduo;

import com.beldavik.android.circles.duo.DuoChoosePartnerDialogFragment;

public interface DuoChoosePartnerDialogInjector {
   void injectDuoChoosePartnerDialogFragment(DuoChoosePartnerDialogFragment instance);
}
