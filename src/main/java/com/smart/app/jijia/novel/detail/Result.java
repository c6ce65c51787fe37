/*
 * Generic response wrapper whose Gson-exposed code, data and message fields count as successful
 * when code is zero.
 */
package com.smart.app.jijia.novel.detail;

import com.google.gson.annotations.Expose;

public class Result<DATA> {

    private static final int RESPONSE_CODE_SUCCESS = 0;

    @Expose
    public int code;

    @Expose
    public DATA data;

    @Expose
    public String message;

    public boolean isSuccessful() {
        return code == RESPONSE_CODE_SUCCESS;
    }
}
