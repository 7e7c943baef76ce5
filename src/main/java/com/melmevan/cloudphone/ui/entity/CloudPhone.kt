/*
 * Holds a mutable phone name and a selection flag, unselected by default.
 */
package com.melmevan.cloudphone.ui.entity

data class CloudPhone(
    var name: String,
    var isSelect: Boolean = false
)
