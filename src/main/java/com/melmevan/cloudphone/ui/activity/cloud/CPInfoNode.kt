/*
 * A leaf row that wraps one Phone; childNode defaults to null, so it has no children.
 */
package com.melmevan.cloudphone.ui.activity.cloud

import com.melmevan.cloudphone.repository.entity.Phone
import com.chad.library.adapter.base.entity.node.BaseNode

class CPInfoNode(override val childNode: MutableList<BaseNode>? = null,
                 val cloudPhone: Phone): BaseNode()
