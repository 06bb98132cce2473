/*
 * Reports an invalid email in its message, where a null email prints as "null". setEmail returns
 * the exception for chaining.
 */
package app.exception;

public class InvalidEmailException extends AppException {

    private String email;

    public InvalidEmailException(String email) {
        super(String.format("%s is not a valid email", email));
        setEmail(email);
    }

    public InvalidEmailException setEmail(String email) {
        this.email = email;
        return this;
    }
}
