package circlesduo;

import com.beldavik.android.circles.duo.DuoActivity;

public interface DuoActivityInjector {
   void injectDuoActivity(DuoActivity instance);
}
