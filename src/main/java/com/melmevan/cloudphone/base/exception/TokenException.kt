package com.melmevan.cloudphone.base.exception

/**
 * The server refused the request because the login token is missing or expired.
 */
class TokenException(message: String?) : Exception(message)
