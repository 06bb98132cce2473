/*
 * Serializable contract for a product type that exposes a string key, its USD denomination and its
 * availability.
 */
package app.util;

import java.io.Serializable;

public interface InvestmentProductType extends Serializable {
    boolean isUsdDenominated();

    String getKey();

    boolean isAvailable();
}
