package app.data.dao

import androidx.lifecycle.LiveData
import com.beldavik.android.data.models.Referral

interface ReferralService {
    fun observeReferrals(userId: String): LiveData<List<Referral>>
    fun observeReferral(referralId: String): LiveData<Referral?>
    suspend fun clearReferrals()
    suspend fun insertReferrals(referrals: List<Referral>)

    // Replaces all stored referrals with the given ones.
    suspend fun updateReferrals(referrals: List<Referral>) {
        // Clears referrals for every user before inserting, and an empty list leaves none stored.
        clearReferrals()
        insertReferrals(referrals)
    }

    suspend fun saveReferral(referral: Referral)
}
