/*
 * Gives the HTTP library the reply type to parse: HttpData wrapping a PlanGroupList.
 */
package com.melmevan.cloudphone.ui.activity.home

import com.melmevan.cloudphone.base.http.model.HttpData
import com.melmevan.cloudphone.repository.entity.PlanGroupList
import com.hjq.http.model.ResponseClass

class PlanGroupListResponse : ResponseClass<HttpData<PlanGroupList>>()
