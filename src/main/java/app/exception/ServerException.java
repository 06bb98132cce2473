/*
 * Unchecked app error that reports a server failure with a message.
 */
package app.exception;

public class ServerException extends AppException{
    public ServerException(String message) {
        super(message);
    }
}
