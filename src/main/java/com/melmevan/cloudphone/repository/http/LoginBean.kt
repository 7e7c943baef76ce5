/*
 * The login result, pairing a token string with the logged-in User.
 */
package com.melmevan.cloudphone.repository.http

import com.melmevan.cloudphone.repository.entity.User

data class LoginBean(val token: String, val user: User)
