package circlesduo;

import com.beldavik.android.circles.duo.DuoRequestAcceptedFragment;

public interface DuoRequestAcceptedInjector {
   void injectDuoRequestAcceptedFragment(DuoRequestAcceptedFragment instance);
}
