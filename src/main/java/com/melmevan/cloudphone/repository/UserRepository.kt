/*
 * Fetches the signed-in user's profile from the server and saves it to the local database. It then
 * updates CurrentUser while leaving the stored token as it is.
 */
package com.melmevan.cloudphone.repository

import androidx.lifecycle.LifecycleOwner

import com.melmevan.cloudphone.base.http.model.HttpData
import com.melmevan.cloudphone.global.CurrentUser
import com.melmevan.cloudphone.repository.db.DatabaseProvider
import com.melmevan.cloudphone.repository.http.UserFetchApi
import com.hjq.http.EasyHttp
import com.hjq.http.model.ResponseClass

object UserRepository {

    suspend fun fetchUserInfo(lifecycleOwner: LifecycleOwner) {
        val http = EasyHttp.post(lifecycleOwner).api(UserFetchApi())
        val res = http.execute(object : ResponseClass<HttpData<UserFetchApi.Bean>>() {})
        // An unsuccessful response returns silently, leaving the database and the in-memory user
        // unchanged.
        if (!res.isRequestSucceed()) {
            return
        }
        res.data?.let { data ->
            DatabaseProvider.userDao.insertOrReplaceUser(data.user)
            CurrentUser.updateCurrentUserWithoutToken(data.user)
        }
    }
}
