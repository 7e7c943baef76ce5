/*
 * One help entry: a title and its content text, both declared non-null.
 */
package com.melmevan.cloudphone.repository.http

data class HelpData(
    val content: String,
    val title: String
)
