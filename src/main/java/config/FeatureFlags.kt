package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Features switched on from remote config. */
object FeatureFlags {
    /** Whether dollar bank accounts can be added; an unset key reads as false. */
    fun isDollarBankEnabled() = FirebaseRemoteConfig.getInstance().getBoolean("dollar_bank_enabled")
}
