/*
 * Keeps the signed-in user in memory while the user id and token are stored through
 * UserPreference. Each change is published on a replay-1 shared flow, so a collector that
 * subscribes late still receives the latest user or null. Login, profile refresh and logout each
 * write the preferences first, then set the field, then emit.
 */
package com.melmevan.cloudphone.global

import com.melmevan.cloudphone.preference.UserPreference
import com.melmevan.cloudphone.repository.entity.User

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * 当前登录用户信息
 */
object CurrentUser {
    /**
     * 当前登录用户ID
     */
    fun currentUserId(): String? = UserPreference.getCurrentUserId()

    var user: User? = null

    /**
     * With replay set to 1, each new collector immediately gets the last emitted value.
     */
    private val _userUpdateFlow = MutableSharedFlow<User?>(replay = 1)
    val userUpdateFlow: SharedFlow<User?> = _userUpdateFlow

    fun initCurrentUser(user: User?) {
        this.user = user
        // A null user also resets the stored id and token, so isLogin returns false afterwards.
        if (user == null) {
            UserPreference.setCurrentUserId("")
            UserPreference.setToken("")
        }
        _userUpdateFlow.tryEmit(this.user)
    }

    /**
     * 登录成功之后更新用户信息
     */
    suspend fun updateCurrentUser(token: String, user: User) {
        UserPreference.setCurrentUserId(user.uid)
        UserPreference.setToken(token)
        this.user = user
        _userUpdateFlow.emit(user)
    }

    /**
     * 获取用户信息之后更新用户信息
     */
    suspend fun updateCurrentUserWithoutToken(user: User) {
        UserPreference.setCurrentUserId(user.uid)
        this.user = user
        _userUpdateFlow.emit(user)
    }

    /**
     * 注销登录之后的更新
     */
    suspend fun logoutCurrentUser() {
        UserPreference.setCurrentUserId("")
        UserPreference.setToken("")
        this.user = null
        _userUpdateFlow.emit(null)
    }

    /**
     * Both must hold: an in-memory user and a non-empty stored id. For example, a stored id alone
     * after a restart, before initCurrentUser runs, still counts as logged out.
     */
    fun isLogin() = user != null && !currentUserId().isNullOrEmpty()

}
