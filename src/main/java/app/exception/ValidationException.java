/*
 * Unchecked app error for failed validation that carries only a message.
 */
package app.exception;

public class ValidationException extends AppException {
    public ValidationException(String message) {
        super(message);
    }
}
