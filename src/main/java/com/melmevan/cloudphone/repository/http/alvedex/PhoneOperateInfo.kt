/*
 * Identifies a single cloud phone by its region and Id inside PhoneOperateParams lists.
 */
package com.melmevan.cloudphone.repository.http.alvedex

data class PhoneOperateInfo(
    val Region: String,
    val Id: String
)
