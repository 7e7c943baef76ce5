package com.melmevan.cloudphone.repository.http.alvedex

class PhoneOperatorApi(val params: PhoneOperatorParams): BasePhoneActionApi() {
    override val action: String = "GetCmdApiSignature"


    /**
     * Reply fields for this action. All three are declared non-null.
     */
    data class Bean(
        val Signature: String,
        val RToken: String,
        val ApiUrl: String
    )
}
