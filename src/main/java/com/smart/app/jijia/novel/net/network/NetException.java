/*
 * Checked exception carrying an integer error code plus an extra code; only the (code, extraCode)
 * constructor sets the extra code, so an exception built any other way reports 0 from
 * getExtraCode.
 */
package com.smart.app.jijia.novel.net.network;

public class NetException extends Exception {


    private int code = 0; //这里定义一个错误码code
    private int extraCode = 0;

    public NetException(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }


    public int getExtraCode() {
        return extraCode;
    }

    public NetException(int code, int extraCode) {
        this.code = code;
        this.extraCode = extraCode;
    }

    public NetException(int code, String detailMessage) {
        super(detailMessage);
        this.code = code;
    }

    public NetException(int code, Throwable throwable) {
        super(throwable);
        this.code = code;
    }
}
