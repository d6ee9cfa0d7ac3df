/*
 * Mutable error record; status starts at -1 and neither constructor sets it.
 */
package com.biz.adlibs;

public class ErrorInfo {
    public int code;
    public String message;
    public int status = -1;
    public String extra;


    public ErrorInfo(int code, String message, String extra) {
        this.code = code;
        this.message = message;
        this.extra = extra;
    }

    public ErrorInfo() {
    }
}
