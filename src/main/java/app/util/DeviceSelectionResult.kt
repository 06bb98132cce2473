package app.util

/**
 * Where a login leaves this device: signed in as the primary or a secondary device, waiting for
 * the primary device to grant access, or asked to become the primary device.
 */
enum class DeviceSelectionResult {
    SUCCESS_AS_PRIMARY,
    SUCCESS_AS_SECONDARY,
    REQUIRE_GRANT,
    SET_PRIMARY_DEVICE
}
