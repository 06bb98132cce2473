package app.data.dao

import androidx.lifecycle.LiveData
import com.beldavik.android.data.models.Referral
import com.beldavik.android.data.models.ReferralPayout

interface ReferralService {
    fun observePayoutsByEmail(email: String): LiveData<List<ReferralPayout>>
    fun observeReferralByEmail(email: String): LiveData<Referral>
    suspend fun deleteAllPayouts()
    suspend fun insertPayouts(payouts: List<ReferralPayout>)

    // Replaces all stored payouts with the given ones.
    suspend fun replacePayouts(payouts: List<ReferralPayout>) {
        // Clears payouts for every user before inserting, and an empty list leaves none stored.
        deleteAllPayouts()
        insertPayouts(payouts)
    }

    suspend fun insertReferral(referral: Referral)
}
