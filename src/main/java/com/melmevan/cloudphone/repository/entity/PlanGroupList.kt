/*
 * Holds a list of PlanGroup records wrapped in one object.
 */
package com.melmevan.cloudphone.repository.entity

data class PlanGroupList(
    val list: List<PlanGroup>
)
