/*
 * Pairs a text label with an optional drawable, which may be null.
 */
package com.melmevan.cloudphone.ui.entity

import android.graphics.drawable.Drawable

data class TextWithImage(val text: String, val drawable: Drawable?)
