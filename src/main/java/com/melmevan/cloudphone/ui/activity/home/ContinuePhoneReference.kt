/*
 * Wraps a CloudPhoneFragment as a no-argument function that calls its paySuccess method when
 * invoked.
 */
package com.melmevan.cloudphone.ui.activity.home

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ContinuePhoneReference(receiver: Any) :
    FunctionReferenceImpl(0, receiver, CloudPhoneFragment::class.java, "paySuccess",
        "paySuccess()V", 0
    ), Function0<Unit> {

    /**
     * Casting fails with ClassCastException if the receiver is not a CloudPhoneFragment.
     */
    override fun invoke() {
        (this.receiver as CloudPhoneFragment).paySuccess()
    }
}
