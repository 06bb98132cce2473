package responses

/** The processing fee of a top-up: [fee] as the server's rate and [feeKobo] in kobo. */
data class FeeResponse(
    val fee: String,
    val feeKobo: String
) {
    /** The fee in kobo, as the circle review reads it. */
    val amount: String get() = feeKobo

    /** The fee's rate, as the circle review reads it. */
    val rate: String get() = fee
}
