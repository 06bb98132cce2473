/*
 * Enumerates seven investment products and implements InvestmentProductType. Each constant
 * supplies a string key, a display name and whether it is USD-denominated, and all of them report
 * themselves as available.
 */
package app.util;

public enum InvestmentProduct implements InvestmentProductType {
    NAIRA_MF,
    DOLLAR_MF,
    MANAGED_PORTFOLIO,
    USD_INDEX,
    BLOOM_NOTE,
    FIXED_DOLLAR,
    NEST_FUND;

    /**
     * Alias for isUsdDenominated, so the two methods always agree.
     */
    public boolean isDollar() {
        return isUsdDenominated();
    }

    @Override
    public boolean isUsdDenominated() {
        // DOLLAR_MF, USD_INDEX and FIXED_DOLLAR count as USD; every other constant returns false.
        return this == DOLLAR_MF || this == USD_INDEX || this == FIXED_DOLLAR;
    }

    @Override
    public boolean isAvailable() {
        // Constant true for every product, so any availability check on these constants passes.
        return true;
    }

    @Override
    public String getKey() {
        // Keys follow the constant names, except that NAIRA_MF gives "ngn_mutual_fund" and
        // DOLLAR_MF gives "usd_mutual_fund".
        switch (this) {
            case NAIRA_MF:
                return "ngn_mutual_fund";
            case DOLLAR_MF:
                return "usd_mutual_fund";
            case MANAGED_PORTFOLIO:
                return "managed_portfolio";
            case USD_INDEX:
                return "usd_index";
            case BLOOM_NOTE:
                return "bloom_note";
            case FIXED_DOLLAR:
                return "fixed_dollar";
            case NEST_FUND:
                return "nest_fund";
        }
        // Reached only by a constant with no case above; each of the seven constants has one.
        throw new kotlin.NoWhenBranchMatchedException();
    }

    public final String getDisplayName() {
        // Display names can differ from keys: for example, USD_INDEX shows "Global Portfolio" and
        // BLOOM_NOTE shows "High Yield Investment".
        switch (this) {
            case NAIRA_MF:
                return "Naira Mutual Fund";
            case DOLLAR_MF:
                return "Dollar Mutual Fund";
            case MANAGED_PORTFOLIO:
                return "Managed Portfolio";
            case USD_INDEX:
                return "Global Portfolio";
            case BLOOM_NOTE:
                return "High Yield Investment";
            case FIXED_DOLLAR:
                return "Fixed Dollar";
            case NEST_FUND:
                return "Nest";
        }
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
