package app.util

/**
 * Where a login leads, from the device's approval state; passed on as the name string.
 */
enum class DeviceSelectionResult {
    SUCCESS_AS_PRIMARY,
    SUCCESS_AS_SECONDARY,
    REQUIRE_GRANT,
    SET_PRIMARY_DEVICE
}
