/*
 * Single-method callback that hands its receiver a whole list of Phone entities.
 */
package com.melmevan.cloudphone.ui.activity.home

import com.melmevan.cloudphone.repository.entity.Phone

interface DeadTimeListener {
    fun onDeadTimePhone(phone: List<Phone>)
}
