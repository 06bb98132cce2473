/*
 * Unchecked app error for authentication failures that carries only a message.
 */
package app.exception;

public class AuthException extends AppException {
    public AuthException(String message) {
        super(message);
    }
}
