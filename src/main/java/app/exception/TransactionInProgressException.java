/*
 * Charge error with a fixed message. Any handler that catches ChargeException also catches it.
 */
package app.exception;

public class TransactionInProgressException extends ChargeException{
    public  TransactionInProgressException(){
        super("A transaction is currently processing, please wait till it concludes before attempting a new charge.");
    }
}
