/*
 * An expandable group row that holds a GroupInfo and its phone child nodes, which selection code
 * walks.
 */
package com.melmevan.cloudphone.ui.activity.cloud

import com.melmevan.cloudphone.repository.entity.GroupInfo
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class CPGroupNode(override val childNode: MutableList<BaseNode>,
                  val cloudGroup: GroupInfo):BaseExpandNode()
