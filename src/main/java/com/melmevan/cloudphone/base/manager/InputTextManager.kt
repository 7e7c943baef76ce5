package com.melmevan.cloudphone.base.manager

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

/**
 * Enables the main view (e.g. a submit button) only while every added input holds text.
 */
class InputTextManager private constructor() : TextWatcher {

    companion object {
        /** The inputs live in this activity; the manager needs nothing else from it. */
        @Suppress("UNUSED_PARAMETER")
        fun with(activity: Activity): InputTextManager = InputTextManager()
    }

    private val views = mutableListOf<TextView>()
    private var main: View? = null

    fun addView(view: TextView?): InputTextManager {
        view?.let { views.add(it) }
        return this
    }

    fun setMain(view: View): InputTextManager {
        main = view
        return this
    }

    fun build(): InputTextManager {
        views.forEach { it.addTextChangedListener(this) }
        notifyChanged()
        return this
    }

    private fun notifyChanged() {
        main?.isEnabled = views.all { it.text.isNotEmpty() }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        notifyChanged()
    }
}
