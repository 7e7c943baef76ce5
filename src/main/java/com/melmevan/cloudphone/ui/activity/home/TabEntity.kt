package com.melmevan.cloudphone.ui.activity.home

import com.flyco.tablayout.listener.CustomTabEntity

/**
 * A group tab of the phone list, shown by its name.
 */
class TabEntity(private val title: String) : CustomTabEntity {
    override fun getTabTitle(): String = title
}
