/*
 * Gives the HTTP library the reply type to parse: HttpData wrapping
 * FetchCloudPhoneInstalledAppApi.Bean.
 */
package com.melmevan.cloudphone.ui.activity.home

import com.melmevan.cloudphone.base.http.model.HttpData
import com.melmevan.cloudphone.repository.http.alvedex.FetchCloudPhoneInstalledAppApi
import com.hjq.http.model.ResponseClass

class InstalledAppsResponse : ResponseClass<HttpData<FetchCloudPhoneInstalledAppApi.Bean>>()
