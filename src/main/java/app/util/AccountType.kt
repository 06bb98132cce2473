/*
 * Account kinds whose toString gives lowercase hyphenated names, such as OLD_BANK as old-bank.
 */
package app.util

import java.util.Locale

enum class AccountType {
    OLD_BANK,
    NEW_BANK,
    PLAN,
    USER
    ;

    override fun toString(): String {
        return super.toString().toLowerCase(Locale.ROOT).replace("_", "-")
    }
}
