/*
 * Holds an error code string with an optional message for failed requests. Two codes are
 * predefined, "-1" and "-2", and toString joins code and message with a colon, so new
 * ResponseCode("-2") prints "-2:null".
 */
package com.alvedex.remotesdk.bean;

public final class ResponseCode {
	private String errCode;
    private String msg;
	public static final String ERR_EXCEPTION = "-1";
	public static final String ERR_CANCEL = "-2";

	public ResponseCode(String errCode) {
		this.errCode = errCode;
	}

	public ResponseCode(String errCode, String msg) {
		this.errCode = errCode;
		this.msg = msg;
	}

	public String getErrCode() {
		return errCode;
	}

	public String getMsg() {
		return msg;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	@Override
	public String toString() {
		return errCode + ":" + msg;
	}
}
