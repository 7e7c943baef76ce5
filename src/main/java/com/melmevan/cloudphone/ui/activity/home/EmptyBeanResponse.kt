/*
 * Gives the HTTP library the reply type to parse: HttpData wrapping an EmptyBean.
 */
package com.melmevan.cloudphone.ui.activity.home

import com.melmevan.cloudphone.base.http.model.HttpData
import com.melmevan.cloudphone.repository.entity.EmptyBean
import com.hjq.http.model.ResponseClass

class EmptyBeanResponse : ResponseClass<HttpData<EmptyBean>>()
