/*
 * Describes an HttpData reply with an EmptyBean payload, the same shape DeleteAppBean declares.
 */
package com.melmevan.cloudphone.ui.activity.cloud

import com.melmevan.cloudphone.base.http.model.HttpData
import com.melmevan.cloudphone.repository.entity.EmptyBean
import com.hjq.http.model.ResponseClass

class DeleteAppDeleteBean : ResponseClass<HttpData<EmptyBean>>()
