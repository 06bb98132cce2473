package app.transfer;

import com.beldavik.android.data.models.Contact;

/**
 * Listener for contact selection.
 */
public interface ContactSelectionListener {
    /**
     * The only abstract method, so a lambda can serve as this listener.
     */
    void onContactSelected(Contact contact);
}
