/*
 * Base request that records a timestamp, by default the construction time in milliseconds.
 */
package com.melmevan.cloudphone.repository.http

import com.hjq.http.config.IRequestApi

abstract class BaseTimestampsApi(val timestamp: Long = System.currentTimeMillis()) : IRequestApi {
}
