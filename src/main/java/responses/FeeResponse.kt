package responses

/** The processing fee of a top-up: [fee] as the server's rate and [feeKobo] in kobo. */
data class FeeResponse(
    val fee: String,
    val feeKobo: String
)
