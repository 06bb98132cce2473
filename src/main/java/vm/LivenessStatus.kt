package vm

/** The states of a liveness session, as the server names them. */
enum class LivenessStatus(val value: String) {
    PENDING("pending"),
    COMPLETE("complete"),
    FAILED("failed"),
    EXPIRED("expired"),
}
