package com.melmevan.cloudphone.ui.adapter

import androidx.annotation.DrawableRes

/**
 * One page of the guide: its background, title and text.
 */
data class GuideData(@DrawableRes val bg: Int, val title: String, val content: String)
