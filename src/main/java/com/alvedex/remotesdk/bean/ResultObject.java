/*
 * Mutable holder for a reply: an integer code plus message, data and date strings. Message and
 * date start as empty strings, but data starts null and the code 0, so readers of data must handle
 * null.
 */
package com.alvedex.remotesdk.bean;

public class ResultObject {

    int responseCode;
    String responseMsg = "";
    String responseData;
    String responseDate = "";

    public int getResponseCode() {
        return responseCode;
    }
    public String getResponseData() {
        return responseData;
    }
    public String getResponseDate() {
        return responseDate;
    }
    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public void setResponseDate(String responseDate) {
        this.responseDate = responseDate;
    }
    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }
}
