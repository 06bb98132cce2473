package circlesduo;

import com.beldavik.android.circles.duo.DuoRequestActivity;

public interface DuoRequestActivityInjector {
   void injectDuoRequestActivity(DuoRequestActivity instance);
}
