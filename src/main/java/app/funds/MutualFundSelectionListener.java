/*
 * Single-method callback that hands the selected MutualFund to whichever object implements it.
 */
package app.funds;

import com.beldavik.android.data.models.MutualFund;

public interface MutualFundSelectionListener {
    void onMutualFundSelected(MutualFund fund);
}
