/*
 * Reports a rejected amount in its message; for example, -5 gives "-5 is not a valid amount...".
 * setAmount returns the exception for chaining.
 */
package app.exception;

public class InvalidAmountException extends  AppException{

    private int amount;

    public InvalidAmountException(int amount) {
        super(String.format("%s is not a valid amount. only positive non-zero values are allowed.", amount));
        setAmount(amount);
    }

    public InvalidAmountException setAmount(int amount) {
        this.amount = amount;
        return this;
    }
}
