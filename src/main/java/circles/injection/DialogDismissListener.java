package circles.injection;

/**
 * Callback interface for dialog dismissal.
 */
public interface DialogDismissListener {
    /**
     * Has no arguments, so the listener must already know which dialog it watches.
     */
    void onDismiss();
}
