package com.melmevan.cloudphone.base.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** Phones are made on several threads at once (Room's queries, Gson), each parsing its expiry time. */
class TimeUtilsTest {

    @Test
    fun networkTimesParseAlikeOnSeveralThreadsAtOnce() {
        val time = "2026-12-18T00:38:11.401Z"
        val expected = TimeUtils.networkTimeToLong(time)
        val pool = Executors.newFixedThreadPool(4)
        val parsed = (1..4).map { pool.submit(Callable { (1..5000).map { TimeUtils.networkTimeToLong(time) }.toSet() }) }
        assertEquals(setOf(expected), parsed.flatMap { it.get() }.toSet())
        pool.shutdownNow()
    }
}
