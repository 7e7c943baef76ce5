package com.alipay.sdk.app

/** Tests only: makes the Alipay stand-in answer [status] ("9000" paid, "6001" unpaid). */
fun alipayAnswers(status: String) {
    PayTask.resultStatus = status
}
