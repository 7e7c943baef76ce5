/*
 * Params for distributing files to phones; Path defaults to /sdcard/ when not given.
 */
package com.melmevan.cloudphone.repository.http.alvedex

data class DistributeFileToPhoneParams(
    val Ids: List<String>,
    val FileIds: List<String>,
    val FileNames: List<String>,
    val Path: String = "/sdcard/",
    val Region: String
)
