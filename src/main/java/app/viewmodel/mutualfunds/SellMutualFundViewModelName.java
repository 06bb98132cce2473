/*
 * Supplies a constant fully qualified class name string for the sell-fund view model.
 */
package app.viewmodel.mutualfunds;

public abstract class SellMutualFundViewModelName {
    public static String getClassName() {
        return "com.beldavik.android.mutualfunds.regularportfolio.sellfund.viewmodels.SellMutualFundViewModel";
    }
}
