package topupinjection;

import com.beldavik.android.savings.topup.TopUpWhereFragment;

/** Injects TopUpWhereFragment (its Hilt_ base casts the component to this). */
public interface TopUpWhereComponent {
  void injectTopUpWhereFragment(TopUpWhereFragment instance);
}
