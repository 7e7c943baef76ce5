package com.melmevan.cloudphone.base.http.model

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.melmevan.cloudphone.base.exception.TokenException
import com.melmevan.cloudphone.preference.UserPreference
import com.melmevan.cloudphone.repository.UserRepository
import com.melmevan.cloudphone.repository.http.HelpFetchApi
import com.melmevan.cloudphone.repository.http.LoginPhoneApi
import com.melmevan.cloudphone.AppTestSupport
import com.hjq.http.EasyHttp
import com.hjq.http.model.ResponseClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The main API's envelope as the app's request path (EasyHttp configured by AppApplication with
 * RequestServer and RequestHandler) reads it from the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class RequestHandlerTest {

    // Started inside the test, after Robolectric has set up its security providers: the server's TLS needs them in place.
    @Before
    fun startServer() = AppTestSupport.ensureServer()

    /**
     * A bare lifecycle owner to give EasyHttp's calls. No test moves its registry from its initial
     * state, so no activity or fragment is needed.
     */
    private val owner = object : LifecycleOwner {
        private val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun aSuccessfulEnvelopeGivesItsData() = runBlocking(Dispatchers.IO) {
        // execute is synchronous and runs on the IO thread of runBlocking. The anonymous
        // ResponseClass subclass carries the full generic type, HttpData of Bean, to the parser,
        // which reads the body into it.
        val help = EasyHttp.post(owner).api(HelpFetchApi())
            .execute(object : ResponseClass<HttpData<HelpFetchApi.Bean>>() {})

        assertEquals(HttpData.CODE_SUCCESS, help.code)
        assertTrue(help.isRequestSucceed)
        assertTrue(help.data!!.list.isNotEmpty())
    }

    @Test
    fun aRefusedRequestKeepsTheServersMessage() = runBlocking(Dispatchers.IO) {
        val login = EasyHttp.post(owner).api(LoginPhoneApi("13800000000", "123456", "no-such-request"))
            .execute(object : ResponseClass<HttpData<Any>>() {})

        assertFalse(login.isRequestSucceed)
        assertTrue(!login.message.isNullOrEmpty())
    }

    @Test
    fun anExpiredTokenEndsInTokenException() = runBlocking(Dispatchers.IO) {
        // With this token stored, fetchUserInfo must throw TokenException. A normal return reaches
        // fail(), and its AssertionError is not caught here. Any other exception also ends the
        // test as failed.
        UserPreference.setToken("expired-token")
        try {
            UserRepository.fetchUserInfo(owner)
            fail("a request with an expired token must not succeed")
        } catch (e: TokenException) {
            assertTrue(!e.message.isNullOrEmpty())
        }
    }
}
