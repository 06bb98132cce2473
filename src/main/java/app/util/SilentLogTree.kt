package app.util

/**
 * Drops every log call, including any throwable passed with it.
 */
class SilentLogTree : ey.a_2.c_2() {
    override fun i(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Do not log
    }
}
