package common

/** A direct-debit mandate's status as the server writes it. */
enum class MandateStatus(val value: String) {
    REQUESTED("requested"),
    INITIATED("initiated"),
    APPROVED("approved"),
    ACTIVE("active"),
    DISABLED("disabled");

    fun toValue() = value
}
