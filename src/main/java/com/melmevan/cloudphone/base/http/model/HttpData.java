package com.melmevan.cloudphone.base.http.model;

import androidx.annotation.Nullable;

/**
 * Envelope of every main-API response: {code, msg, message, data}.
 */
public class HttpData<T> {

    /** code of a successful request */
    public static final int CODE_SUCCESS = 200;
    /** code of a missing or expired login token */
    public static final int CODE_TOKEN_EXPIRED = 1001;

    private int code;
    @Nullable
    private String msg;
    @Nullable
    private String message;
    @Nullable
    private T data;

    public int getCode() {
        return code;
    }

    /**
     * The server sends the text as message and msg; either one is enough.
     */
    @Nullable
    public String getMessage() {
        return message != null ? message : msg;
    }

    @Nullable
    public T getData() {
        return data;
    }

    public boolean isRequestSucceed() {
        return code == CODE_SUCCESS;
    }

    public boolean isTokenFailure() {
        return code == CODE_TOKEN_EXPIRED;
    }
}
