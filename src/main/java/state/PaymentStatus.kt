package state

/** Where the lobby's first top-up stands. */
enum class PaymentStatus {
    None,
    Pending,
    Complete,
    Failed
}
