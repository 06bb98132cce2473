package design

/** What the device lets the liveness check use: the check may record a short video. */
object DeviceFeatures {
    val allowVideo: Boolean = true
}
