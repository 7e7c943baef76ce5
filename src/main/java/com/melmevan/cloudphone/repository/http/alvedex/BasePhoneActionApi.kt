/*
 * Base for phone/action requests; subclasses name their operation in an action field.
 */
package com.melmevan.cloudphone.repository.http.alvedex

import com.melmevan.cloudphone.repository.http.BaseTimestampsApi

open class BasePhoneActionApi : BaseTimestampsApi() {
    override fun getApi(): String {
        return "phone/action"
    }
}
