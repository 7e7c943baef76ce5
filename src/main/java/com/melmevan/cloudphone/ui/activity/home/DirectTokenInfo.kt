package com.melmevan.cloudphone.ui.activity.home

import com.melmevan.cloudphone.repository.entity.Phone
import com.melmevan.cloudphone.repository.http.alvedex.PhoneOperatorApi

class DirectTokenInfo(val phones: List<Phone>) {
    var info: PhoneOperatorApi.Bean? = null

    /**
     * Set from System.currentTimeMillis(). isValid accepts up to 13 * 60 * 1000 = 780000 ms after
     * this.
     */
    var fetchTime: Long = 0L

    // the fetched info stays usable for 13 minutes after fetchTime
    fun isValid() =
        info != null && System.currentTimeMillis() - fetchTime < 13 * 60 * 1000
}
