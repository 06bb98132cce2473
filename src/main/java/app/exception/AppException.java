/*
 * Unchecked base exception for app errors, created with a message and no cause.
 */
package app.exception;

import java.io.Serializable;

public abstract class AppException extends RuntimeException implements Serializable {
    public AppException(String message) {
        super(message, null);
    }
}
