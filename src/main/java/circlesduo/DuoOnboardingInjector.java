package circlesduo;

import com.beldavik.android.circles.duo.DuoOnboardingFragment;

public interface DuoOnboardingInjector {
   void injectDuoOnboardingFragment(DuoOnboardingFragment instance);
}
