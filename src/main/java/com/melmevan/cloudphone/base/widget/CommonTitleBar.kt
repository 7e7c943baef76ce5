/*
 * Provides a title bar that inflates a header layout into itself and configures its left icon,
 * title, two right icons, right text button and bottom divider from XML attributes. The child
 * views are found lazily by id, so the inflate call at the top of init must run before any of them
 * is accessed. Clicks on the four interactive views are forwarded to titleListener. It is read at
 * click time, so it can be assigned after construction. The public setters change the right-side
 * views later, and setting an icon or button text also makes that view visible.
 */
package com.melmevan.cloudphone.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.melmevan.cloudphone.R
import com.hjq.shape.view.ShapeTextView

class CommonTitleBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    var titleListener: OnCommonTitleBarAction? = null
    /**
     * On first access this looks up the id in the inflated header layout. Callers use safe calls
     * because the lookup can return null.
     */
    val leftIcon by lazy {
        findViewById<AppCompatImageView>(R.id.left_icon)
    }
    val title by lazy {
        findViewById<AppCompatTextView>(R.id.title)
    }
    val rightBtn by lazy {
        findViewById<ShapeTextView>(R.id.tv_right_btn)
    }
    val rightIcon by lazy {
        findViewById<AppCompatImageView>(R.id.right_icon)
    }
    val rightTwoIcon by lazy {
        findViewById<AppCompatImageView>(R.id.right_two_icon)
    }
    val divider by lazy {
        findViewById<View>(R.id.divider)
    }

    init {
        //加载布局
        LayoutInflater.from(context).inflate(R.layout.header_title, this, true)
        //获取自定义属性
        context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar).apply {
            //背景
            val background = getDrawable(R.styleable.CommonTitleBar_bar_background)
            // The left icon is shown by default. When hidden it is set to GONE, so its space
            // collapses.
            val leftIconVisible = getBoolean(R.styleable.CommonTitleBar_bar_lefticonVisible, true)
            val leftIconDrawable = getDrawable(R.styleable.CommonTitleBar_bar_lefticon)
            val titleText = getString(R.styleable.CommonTitleBar_bar_title)

            // These locals share names with the lazy view properties, which is why the view
            // accesses below are qualified with this@CommonTitleBar.
            val rightIcon = getDrawable(R.styleable.CommonTitleBar_bar_righticon)
            val rightTwoIcon = getDrawable(R.styleable.CommonTitleBar_bar_righttwoicon)
            val rightBtnText = getString(R.styleable.CommonTitleBar_bar_rightbtn)
            //底部分割线
            val lineVisible = getBoolean(R.styleable.CommonTitleBar_bar_lineVisible, false)

            // The background is replaced only when the attribute is given; otherwise the existing
            // background stays.
            background?.let { setBackground(it) }
            //底部分割线
            this@CommonTitleBar.divider?.visibility = if (lineVisible) View.VISIBLE else View.INVISIBLE

            //左上角图标
            this@CommonTitleBar.leftIcon?.setImageDrawable(leftIconDrawable)
            //是否显示图标
            this@CommonTitleBar.leftIcon?.visibility = if (leftIconVisible) View.VISIBLE else View.GONE
            //标题文字
            this@CommonTitleBar.title?.text = titleText

            // Each right-side view is made visible only when its attribute is set. Otherwise its
            // visibility stays as the header layout defines it.
            rightIcon?.let {
                this@CommonTitleBar.rightIcon?.visibility = View.VISIBLE
                this@CommonTitleBar.rightIcon?.setImageDrawable(rightIcon)
            }

            rightTwoIcon?.let {
                this@CommonTitleBar.rightTwoIcon?.visibility = View.VISIBLE
                this@CommonTitleBar.rightTwoIcon?.setImageDrawable(rightTwoIcon)
            }

            rightBtnText?.let {
                //右侧按钮文本
                this@CommonTitleBar.rightBtn?.visibility = View.VISIBLE
                this@CommonTitleBar.rightBtn?.text = rightBtnText
            }
            // Recycling happens only after every attribute has been read into locals.
            recycle()
        }

        // With no listener assigned, clicks reach these handlers but call nothing.
        this.leftIcon?.setOnClickListener {
            titleListener?.leftIconClick()
        }
        this.rightBtn?.setOnClickListener {
            titleListener?.rightBtnClick()
        }
        this.rightIcon?.setOnClickListener {
            titleListener?.rightIconClick()
        }

        this.rightTwoIcon?.setOnClickListener {
            titleListener?.rightTwoIconClick()
        }
    }

    /**
     * 设置右上角按钮的图标
     * @param imageRes Int
     */
    fun setRightIconRes(@DrawableRes imageRes: Int) {

        // Setting an image also forces the icon visible, so callers need no separate visibility
        // call.
        rightIcon?.visibility = View.VISIBLE
        rightIcon?.setImageResource(imageRes)


    }

    /**
     * 设置右上角按钮2的图标
     * @param imageRes Int
     */
    fun setRightTwoIconRes(@DrawableRes imageRes: Int) {

        rightTwoIcon?.visibility = View.VISIBLE
        rightTwoIcon?.setImageResource(imageRes)


    }

    /**
     * 设置右侧按钮2是否显示
     * @param visible Boolean
     */
    fun setRightTwoIconVisibility(visible: Boolean) {
        // Hiding uses INVISIBLE, so the icon keeps its slot, unlike the left icon, which uses
        // GONE.
        rightTwoIcon?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * 设置右上角按钮的文本
     * @param res Int
     */
    fun setRightBtnText(res: Int) {
        rightBtn?.visibility = View.VISIBLE
        // res is treated as a string resource id, not as text.
        rightBtn?.setText(res)
    }
    /**
     * 设置右上角按钮的文本
     * @param text String
     */
    fun setRightBtnText(text: String) {
        rightBtn?.visibility = View.VISIBLE
        rightBtn?.setText(text)
    }

    /**
     * 设置右上角按钮的文本、可见性
     *
     */
    fun setRightBtnText(res: Int, visible: Boolean) {
        // The text is applied even when visible is false, so it shows as soon as the button is
        // made visible later.
        rightBtn?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        rightBtn?.setText(res)
    }

    fun setRightBtnVisibility(visible: Boolean) {
        rightBtn?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setLeftIconVisibility(visible: Boolean) {
        // GONE lets the title-bar layout reclaim the icon's space.
        leftIcon?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
