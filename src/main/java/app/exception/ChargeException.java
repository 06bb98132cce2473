/*
 * Unchecked app error for failed charges, and the parent of charge-specific errors.
 */
package app.exception;

public class ChargeException extends AppException{
    public ChargeException(String message) {
        super(message);
    }
}
