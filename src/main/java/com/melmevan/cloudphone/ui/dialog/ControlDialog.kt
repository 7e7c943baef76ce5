/*
 * Builds a control dialog pinned to the bottom of the screen. It holds an eight-tile grid of phone
 * actions, an optional phone-spec panel, volume buttons and a resolution bar. The init block
 * inflates the layout and wires the grid and volume buttons once. The chained setters then fill in
 * text, show or hide sections, and store callbacks. Grid taps close the dialog and report the tile
 * position, while volume taps report the direction and leave it open. Listener fields are read at
 * tap time, so they can be set in any order before a tap.
 */
package com.melmevan.cloudphone.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.other.GridSpaceDecoration
import com.melmevan.cloudphone.repository.entity.PhoneWithGroup
import com.melmevan.cloudphone.ui.entity.TextWithImage
import com.blankj.utilcode.util.SizeUtils
import com.alvedex.remotesdk.RemoteSdk
import com.open.baselib.BaseDialog
import com.open.baselib.action.AnimAction
import com.open.widget.layout.SettingBar

class ControlDialog {

    /**
     * Needed because every setter returns `this` cast to the self type B, so chained calls keep
     * the subclass type.
     */
    @Suppress("UNCHECKED_CAST")
    class Builder<B : Builder<B>>(context: Context) : BaseDialog.Builder<B>(context) {
        /**
         * Each view is looked up on first access, which comes after init has set the content view.
         * Callers use safe calls, so an id that is missing from the layout is skipped rather than
         * failing.
         */
        private val rvControl by lazy { findViewById<RecyclerView>(R.id.rv_control) }
        private val phoneInfo by lazy { findViewById<LinearLayout>(R.id.ll_phone_info) }
        private val phoneVoice by lazy { findViewById<LinearLayoutCompat>(R.id.ll_phone_voice) }
        private val tvName by lazy { findViewById<TextView>(R.id.tv_name) }
        private val tvMemory by lazy { findViewById<TextView>(R.id.tv_memory) }
        private val tvCpu by lazy { findViewById<TextView>(R.id.tv_cpu) }
        private val tvStorage by lazy { findViewById<TextView>(R.id.tv_storage) }
        private val tvSystem by lazy { findViewById<TextView>(R.id.tv_system) }
        private val tvDeadTime by lazy { findViewById<TextView>(R.id.tv_dead_time) }
        private val btnContinue by lazy { findViewById<View>(R.id.btn_continue) }
        private val voiceUp by lazy { findViewById<View>(R.id.voice_up) }
        private val voiceDown by lazy { findViewById<View>(R.id.voice_down) }
        private val barChangePhone by lazy { findViewById<SettingBar>(R.id.bar_change_phone) }
        private val barDensity by lazy { findViewById<SettingBar>(R.id.bar_density) }

        /**
         * Assigned exactly once in init, before its list and click listener are set.
         */
        private val controlAdapter: ControlAdapter

        /**
         * Receives true for volume up and false for volume down; it stays null until
         * setVoiceListener is called.
         */
        private var voiceListener: ((Boolean) -> Unit)? = null
        /**
         * Receives the tapped tile's adapter position, from 0 to 7, in the order of the list built
         * in init.
         */
        private var controlListener: ((Int) -> Unit)? = null

        private var autoDismiss = false

        init {
            // This must run first, because every lazy view lookup below searches this layout.
            setContentView(R.layout.control_dialog)
            setAnimStyle(AnimAction.ANIM_IOS)
            setGravity(Gravity.BOTTOM)

            controlAdapter = ControlAdapter()
            // Four columns with eight tiles gives two full rows.
            rvControl?.layoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
            rvControl?.adapter = controlAdapter
            // Converts 8dp to pixels for the current screen density before applying the grid
            // spacing.
            rvControl?.addItemDecoration(GridSpaceDecoration(SizeUtils.dp2px(8f)))
            // The dialog is dismissed before the callback runs. The callback gets only the
            // position, not the item.
            controlAdapter.setOnItemClickListener { _, _, position ->
                dismiss()
                controlListener?.invoke(position)
            }
            // The list order fixes the positions callers receive: install 0, uninstall 1, file
            // manager 2, restart 3, clear task 4, shake 5, screenshot 6, help 7. For example,
            // tapping the restart tile passes 3. Reordering this list changes the meaning of every
            // position.
            controlAdapter.setList(
                arrayListOf(
                    TextWithImage(
                        context.getString(R.string.control_btn_app_install),
                        ContextCompat.getDrawable(context, R.drawable.control_btn_app_ic)
                    ),
                    TextWithImage(
                        context.getString(R.string.control_btn_app_uninstall),
                        ContextCompat.getDrawable(context, R.drawable.control_btn_uninstall_ic)
                    ),
                    TextWithImage(
                        context.getString(R.string.control_btn_file_manager),
                        ContextCompat.getDrawable(context, R.drawable.control_btn_file_ic)
                    ),
                    TextWithImage(
                        context.getString(R.string.control_btn_restart),
                        ContextCompat.getDrawable(context, R.drawable.control_btn_restart_ic)
                    ),
                    TextWithImage(
                        context.getString(R.string.control_btn_clear_task),
                        ContextCompat.getDrawable(context, R.drawable.control_btn_clear_ic)
                    ),
                    TextWithImage(
                        context.getString(R.string.control_btn_shake),
                        ContextCompat.getDrawable(context, R.drawable.control_btn_shake_ic)
                    ),
                    TextWithImage(
                        context.getString(R.string.control_btn_screenshot),
                        ContextCompat.getDrawable(context, R.drawable.control_btn_shot_ic)
                    ),
                    TextWithImage(
                        context.getString(R.string.control_btn_help),
                        ContextCompat.getDrawable(context, R.drawable.control_btn_help_ic)
                    )
                )
            )

            // Volume taps do not dismiss the dialog, so every tap is reported.
            voiceUp?.setOnClickListener {
                voiceListener?.invoke(true)
            }
            voiceDown?.setOnClickListener {
                voiceListener?.invoke(false)
            }
        }

        /**
         * Replaces any earlier listener; only one is kept.
         */
        fun addControlListener(listener: (Int) -> Unit): B = apply {
            this.controlListener = listener
        } as B

        fun setVoiceListener(listener: (isUp: Boolean) -> Unit): B = apply {
            this.voiceListener = listener
        } as B

        /**
         * GONE also removes the panel's space from the layout, so the sheet shrinks when the panel
         * is hidden.
         */
        fun setPhoneInfoVisible(isVisible: Boolean): B = apply {
            this.phoneInfo?.visibility = if (isVisible) View.VISIBLE else View.GONE
        } as B

        /**
         * One flag controls both the volume row and the change-phone bar, so they always show or
         * hide together.
         */
        fun setMainScreen(isVisible: Boolean): B = apply {
            this.phoneVoice?.visibility = if (isVisible) View.VISIBLE else View.GONE
            this.barChangePhone?.visibility = if (isVisible) View.VISIBLE else View.GONE
        } as B

        /**
         * The four spec strings come from the nested phone object, and the displayed name comes
         * from the wrapper's phoneName.
         */
        fun setPhoneInfo(phone: PhoneWithGroup): B = apply {
            tvMemory?.text = phone.phone.ramString
            tvCpu?.text = phone.phone.cpuString
            tvStorage?.text = phone.phone.storageString
            tvSystem?.text = phone.phone.systemString
            tvName?.text = phone.phoneName
        } as B

        fun setDensity(density: RemoteSdk.ResolutionEnum): B = apply {
            // Both 1080p and 720p map to the same label, and 480p gets its own. Every other enum
            // value falls through to the else branch and a third label.
            when (density) {
                RemoteSdk.ResolutionEnum.P1080 -> {
                    barDensity?.setRightText("高清")
                }
                RemoteSdk.ResolutionEnum.P720 -> {
                    barDensity?.setRightText("高清")
                }
                RemoteSdk.ResolutionEnum.P480 -> {
                    barDensity?.setRightText("清晰")
                }
                else -> {
                    barDensity?.setRightText("流畅")
                }
            }
        } as B

        /**
         * Attached directly, so unlike the grid tiles this click does not dismiss the dialog.
         */
        fun setPhoneContinueClick(listener: View.OnClickListener): B = apply {
            btnContinue?.setOnClickListener(listener)
        } as B

        /**
         * The click is forwarded as is; the bar's right-hand text only changes through setDensity.
         */
        fun setDensityListener(listener: View.OnClickListener): B = apply {
            barDensity?.setOnClickListener(listener)
        } as B
    }
}
