/*
 * Callbacks for a gesture's start, its ViewState changes, its end or cancellation, and its
 * configuration and binding.
 */
package app.gesture;

public interface GestureListener {
   void onGestureStart();

   void onGestureChanged(ViewState previousState, ViewState currentState);

   void onGestureEnd();

   void onGestureCancel();

   void onGestureConfigured(z0.h_2 config);

   void onGestureBound(ViewState state, ViewCallback callback, nr.l_2 onSuccess, nr.l_2 onError);
}
