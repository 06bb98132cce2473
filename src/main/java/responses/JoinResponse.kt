package responses

/** The answer to joining a circle: [status] "1" when the member's plan [planId] was made. */
data class JoinResponse(val status: String, val planId: String?, val message: String?)
