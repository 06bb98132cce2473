package serviceinjectors;

import com.beldavik.android.services.FirebaseMessageReceiver;

/** Injects FirebaseMessageReceiver (its Hilt base casts the service component to this). */
public interface MessagingInjector {
  void injectFirebaseMessageReceiver(FirebaseMessageReceiver instance);
}
