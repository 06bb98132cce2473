/*
 * Builds the real data layer from the application's generated DI component and runs it against the
 * rule's HTTP server. It covers DAO round trips, migration from a version 31 file, token refresh
 * on 401 and the mapping of server errors. LiveData results are read by observing forever and
 * idling the main looper until a settled value arrives.
 */
package app.injection

import android.database.sqlite.SQLiteDatabase
import testing.idleUntil
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.di.DatabaseModule
import com.beldavik.android.BaseApplication
import com.beldavik.android.data.models.Holding
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.data.models.User
import com.beldavik.android.data.network.models.AccessToken
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import resource.DataResource
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import testing.StandInServerRule

/** The data layer as the DI root builds it: Room database, migrations, auth interceptor, repositories. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    /**
     * JUnit builds the class anew for each test method, so each test gets its own rule instance.
     */
    @get:Rule val rule = StandInServerRule()

    /**
     * Getters rather than vals, so the application and component are read when a test runs, after
     * Robolectric has set them up.
     */
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication
    private val di get() = app.generatedComponent() as ActivityInjectors

    /** Observes until the value passes [done] (idling the main looper, up to 10 s); returns the last value. */
    private fun <T> LiveData<T>.await(done: (T) -> Boolean = { it != null && it !is LoadingState<*> }): T? {
        var last: T? = null
        // observeForever needs no lifecycle owner, so the observer must be removed before
        // returning or it keeps receiving values.
        val observer = Observer<T> { last = it }
        observeForever(observer)
        idleUntil { last.let { it != null && done(it) } }
        removeObserver(observer)
        return last
    }

    /** Signs up through the app's UserApi (code read from the server's outbox); returns the created user. */
    private fun signUp(email: String, password: String): User = runBlocking {
        val api = di.userApi()
        api.getSignupOtp(email)
        api.verifySignupOtp(email, rule.server.lastCodeSentTo(email))
        // The body and data are forced, so a failed sign-up throws here rather than later.
        api.createUser("Ada", "Obi", email, password, "08030000000", "", null, false, null, null, null).body()!!.data!!
    }

    @Test
    fun databaseOpensAndUserDaoRoundTrips() {
        val user = signUp("ada@example.com", "password123")
        val dao = DatabaseModule.provideUserDao(di.appDatabase())
        runBlocking { dao.insertUser(user) }
        assertEquals(user, dao.observeUserById(user.userID).await { it != null })
    }

    @Test
    fun aVersion31DatabaseMigratesToTheCurrentSchema() {
        // The parent directory may not exist yet, and openOrCreateDatabase fails without it.
        val file = app.getDatabasePath("cw_db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            javaClass.getResource("/schemas/cw_db-31.sql")!!.readText().lines()
                .filter { it.isNotBlank() && !it.startsWith("--") }.forEach { db.execSQL(it) }
            db.execSQL("INSERT INTO user (email, userID, riskAppetite, isTwoFactorEnabled, hasSecurityQuestions, isPrivate, " +
                "isNokSet, isUsernameSet, isNewAccount, isBvnSet, profileProgress, isHalalAccount, scores_fraudScore, " +
                "scores_savingScore, scores_financialScore, scores_financialScoreTitle, scores_financialScoreMessage, " +
                "emergency_hasEmergencyPlan) VALUES ('ada@example.com', 'u1', 2, 0, 1, 0, 0, 0, 0, 0, 40, 0, 0, '0', '0', '', '', 0)")
            // use closes this handle before Room opens the file, and version 31 tells Room which
            // migrations to run.
            db.version = 31
        }
        val user = DatabaseModule.provideUserDao(di.appDatabase()).observeUserById("u1").await { it != null }!!
        // Reading through the DAO made Room migrate the file from 31 up to 37.
        assertEquals(37, di.appDatabase().openHelper.readableDatabase.version)
        assertEquals("ada@example.com", user.email)
        assertTrue(user.hasSecurityQuestions)
        // The inserted row does not set isBloomUser, so after migration it is expected false.
        assertFalse(user.isBloomUser)
    }

    @Test
    fun a401IsRefreshedAndRetriedWithTheNewTokenOrLeftAsIsWhenTheRefreshFails() {
        signUp("ada@example.com", "password123")
        val login = di.authRepository().loginWithEmail("ada@example.com", "password123").await()
        assertTrue(login.toString(), login is DataResource<*>)
        // Keeps the real refresh token and swaps only the access token, so the next call gets a
        // 401 that the interceptor can recover from.
        val refresh = TokenManager.refreshToken!!
        TokenManager.saveTokens(AccessToken("expired", true, true, true, refresh, null))

        val answer = runBlocking { di.userApi().getUserId() }
        // The call succeeds only because the interceptor refreshed and retried, and both tokens
        // are expected to have changed.
        assertEquals(200, answer.code())
        assertEquals("ada@example.com", answer.body()!!.data!!.email)
        assertNotEquals("expired", TokenManager.accessToken)
        assertNotEquals(refresh, TokenManager.refreshToken)

        TokenManager.saveTokens(AccessToken("expired", true, true, true, "revoked", null))
        // With a refresh token the server rejects, the 401 reaches the caller and the stored
        // access token stays as it was.
        assertEquals(401, runBlocking { di.userApi().getUserId() }.code())
        assertEquals("expired", TokenManager.accessToken)
    }

    @Test
    fun aRepositoryMapsTheServersErrorIntoErrorState() {
        @Suppress("UNCHECKED_CAST")
        val result = di.registrationRepository().verifyOtp("ada@example.com", "000000").await() as Resource<Any>
        assertTrue(result is ErrorState<*>)
        assertEquals("The code is invalid or has expired.", result.message)
        // errors[] holds only the errors of fields, and a wrong code is none.
        assertNull((result as ErrorState<*>).errorResponse)
    }

    /** Fresh holdings replace an investment's cached ones: one the server no longer lists is gone. */
    @Test
    fun updatedHoldingsReplaceTheCachedOnes() {
        val dao = DatabaseModule.provideIndexDao(di.appDatabase())
        runBlocking {
            dao.updateHoldings("index-1", listOf(Holding("USD", null, "Apple", 100.0, "AAPL", 2.0, 200.0, "")))
            dao.updateHoldings("index-1", emptyList())
        }
        // await { true } accepts the first emission, so an empty list counts as settled instead of
        // being waited past.
        assertEquals(emptyList<Holding>(), dao.observeHoldings("index-1").await { true })
    }
}
