package testing

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Runs [block] with [key] taken out of the stand-in Remote Config's active values, as if it were never fetched (the
 * stand-in has no public way to un-fetch one), and puts it back afterwards.
 */
fun withoutRemoteValue(key: String, block: () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    val active = FirebaseRemoteConfig::class.java.getDeclaredField("activated").apply { isAccessible = true }
        .get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>
    val value = active.remove(key)
    try {
        block()
    } finally {
        if (value != null) active[key] = value
    }
}
