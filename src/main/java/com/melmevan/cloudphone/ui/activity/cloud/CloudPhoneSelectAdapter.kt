/*
 * Shows cloud phones as a list of group title rows and phone rows, and lets the user select
 * phones. Two providers draw the rows, and their clicks are passed on to the public listeners. In
 * single-choice taps, the adapter remembers the last tapped position and node so it can clear the
 * old row. Selection is stored on each Phone's isSelect flag, which getSelectPhone reads and
 * selectAll writes for every phone row.
 */
package com.melmevan.cloudphone.ui.activity.cloud

import com.melmevan.cloudphone.repository.entity.Phone
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

class CloudPhoneSelectAdapter(
    private val canOperator: Boolean,
    private val isMutilChoose:Boolean,
    private val  isShowContinue:Boolean,
    private val  isShowDeadTime:Boolean
) : BaseNodeAdapter() {

    companion object {
        const val EXPAND_COLLAPSE_PAYLOAD = 256
    }

    var clickListener: (() -> Unit)? = null
    var continueClickListener: ((pos:Int,data: CPInfoNode) -> Unit)? = null
    /**
     * Reads clickListener only when a click happens, so a listener set after construction still
     * takes effect.
     */
    private val _clickListener: () -> Unit = {
        clickListener?.invoke()
    }
    
    /**
     * Last single-selected row and its node, both null until the first single tap.
     */
    private var currentPos:Int? = null
    private var currentNode:CPInfoNode? = null

    private val _continueClickListener: (pos:Int,data: CPInfoNode) -> Unit = { pos,data ->
        continueClickListener?.invoke(pos,data)
    }

    init {
        CPGroupTitleProvider(canOperator,isMutilChoose).apply {
            clickListener = _clickListener
           addFullSpanNodeProvider(this)
        }
        CPInfoProvider(canOperator,isMutilChoose,isShowContinue,isShowDeadTime).apply {
            clickListener = _clickListener
            // Single selection: a new position replaces the previous one, the same position toggles
            singleClickListener = { pos, node ->
                if (currentPos == null || currentPos!=pos){
                    // Clears the old row first. For example, after tapping row 2 and then row 5,
                    // row 2 is set unselected and redrawn, then row 5 is set selected.
                    currentNode?.let {
                        it.cloudPhone.isSelect = false
                    }
                    currentPos?.let {
                        notifyItemChanged(it)
                    }
                    currentPos = pos
                    currentNode = node
                    node.cloudPhone.isSelect = true
                    notifyItemChanged(pos)
                }else{
                    // A second tap on the same row flips its flag, so it can be deselected.
                    currentNode?.let {
                        it.cloudPhone.isSelect = !it.cloudPhone.isSelect
                    }
                    notifyItemChanged(pos)
                }
            }
            continueClickListener = _continueClickListener
           addNodeProvider(this)
        }
    }
    
    /**
     * Returns 0 for group rows and 1 for phone rows, which chooses the provider that draws each
     * row.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return when (data[position]) {
            is CPGroupNode -> {
                0
            }
            is CPInfoNode -> {
                1
            }
            else -> -1
        }
    }

    /**
     * Returns the selected phones in list order, or an empty list when none are selected.
     */
    fun getSelectPhone():ArrayList<Phone>{

        val list = arrayListOf<Phone>()
        if (data.isNotEmpty()) {
            data.forEach {
                if (it is CPInfoNode) {
                    if (it.cloudPhone.isSelect) {
                        list.add(it.cloudPhone)
                    }
                }
            }
        }
        return list
    }

    fun getAllPhone():ArrayList<Phone>{

        val list = arrayListOf<Phone>()
        if (data.isNotEmpty()) {
            data.forEach {
                if (it is CPInfoNode) {
                     list.add(it.cloudPhone)
                }
            }
        }
        return list
    }

    /**
     * Redraws the whole list, but leaves currentPos and currentNode unchanged.
     */
    fun selectAll(isSelect:Boolean){
        data.forEach {
            if (it is CPInfoNode) {
                it.cloudPhone.isSelect = isSelect
            }
        }
        notifyDataSetChanged()
    }
}
