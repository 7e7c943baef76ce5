/*
 * Builds a tile from XML attributes. init inflates a fixed child layout, then sets this view's
 * background, the icon, the title and a secondary text once, from styled attributes.
 */
package com.melmevan.cloudphone.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.melmevan.cloudphone.R

/**
 * 云机文件管理布局
 */
class CPFileManageLayout@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?  = null,
    defStyleAttr: Int = 0,
    defStyleRes:Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr,defStyleRes) {

    init {
        LayoutInflater.from(context).inflate(R.layout.cp_file_manage_layout, this, true)
        val ivIcon = findViewById<AppCompatImageView>(R.id.iv_app_install)
        val tvTitle = findViewById<AppCompatTextView>(R.id.tv_app_install)
        val tvTint = findViewById<AppCompatTextView>(R.id.tv_app_install_tint)
        val array = context.obtainStyledAttributes(attrs, R.styleable.CPFileManageLayout)
        val img = array.getDrawable(R.styleable.CPFileManageLayout_cpf_image)
        val title = array.getString(R.styleable.CPFileManageLayout_cpf_title)
        val tint = array.getString(R.styleable.CPFileManageLayout_cpf_tint)
        // If the attribute is absent, getDrawable returns null and setBackground clears any
        // background.
        val background = array.getDrawable(R.styleable.CPFileManageLayout_cpf_backgroud)
        setBackground(background)
        ivIcon.setImageDrawable(img)
        tvTint.setText(tint)
        tvTitle.setText(title)
        // Recycled only after every value is read, since the TypedArray may not be used
        // afterwards.
        array.recycle()
    }

}
