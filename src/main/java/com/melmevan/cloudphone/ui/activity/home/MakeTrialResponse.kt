/*
 * Declares a concrete response type that fixes HttpData<EmptyBean> as ResponseClass's generic
 * argument.
 */
package com.melmevan.cloudphone.ui.activity.home

import com.melmevan.cloudphone.base.http.model.HttpData
import com.melmevan.cloudphone.repository.entity.EmptyBean
import com.hjq.http.model.ResponseClass

class MakeTrialResponse: ResponseClass<HttpData<EmptyBean>>()
