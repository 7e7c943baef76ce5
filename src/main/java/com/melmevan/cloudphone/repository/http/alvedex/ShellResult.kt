/*
 * Holds a shell command's result code and an optional message.
 */
package com.melmevan.cloudphone.repository.http.alvedex

data class ShellResult(val code: String,val msg:String?=null)
