/*
 * Holds a mutable group name and a selection flag.
 */
package com.melmevan.cloudphone.ui.entity

data class CloudGroup(
    var name: String,
    var isSelect: Boolean
)
