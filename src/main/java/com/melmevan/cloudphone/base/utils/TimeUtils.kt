package com.melmevan.cloudphone.base.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object TimeUtils {

    private val sdf: SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.CHINA)

    /**
     * Returns 0 for null, empty or unparseable text. The quoted 'Z' is matched literally, so the
     * text is read in the device's default zone. Synchronized: phones are made on several threads
     * at once (Room's queries, Gson) and the one SimpleDateFormat is not thread-safe.
     */
    @Synchronized
    fun networkTimeToLong(time: String?): Long {
        if (time.isNullOrEmpty()) {
            return 0L
        } else {
            try {
                // 8 h × 3,600,000 ms = 28,800,000 ms.
                sdf.parse(time)?.let {
                    // shift the UTC time by 8 hours
                    return it.time + 28800000
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return 0L
    }
}
