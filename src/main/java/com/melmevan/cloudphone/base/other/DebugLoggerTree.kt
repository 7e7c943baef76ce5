package com.melmevan.cloudphone.base.other

import timber.log.Timber

/**
 * Debug log tree whose tags read "(File.kt:line)", which the IDE log view turns into links.
 */
class DebugLoggerTree : Timber.DebugTree() {

    override fun createStackElementTag(element: StackTraceElement): String {
        return "(" + element.fileName + ":" + element.lineNumber + ")"
    }
}
