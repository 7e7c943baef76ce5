package com.melmevan.cloudphone.ui.activity.home

import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.repository.http.HelpData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The FAQ list: one question title per row; a tap opens its answer.
 */
class QuestionAdapter : BaseQuickAdapter<HelpData, BaseViewHolder>(R.layout.item_common_question) {
    override fun convert(holder: BaseViewHolder, item: HelpData) {
        holder.setText(R.id.tv_question_content, item.title)
    }
}
