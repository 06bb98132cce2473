package testing

import org.junit.rules.ExternalResource
import stubs.server.StandInServer

/** Starts the stand-in server on a free loopback port and points the app's base URLs at it. */
class StandInServerRule : ExternalResource() {
    lateinit var server: StandInServer

    override fun before() {
        server = StandInServer().start(0)
        System.setProperty("api.base.url", server.baseUrl())
    }

    override fun after() {
        server.stop()
        System.clearProperty("api.base.url")
    }
}
