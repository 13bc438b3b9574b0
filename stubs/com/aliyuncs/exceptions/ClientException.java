/*
 * Stand-in for the cloud API's error: an error code and its message; see IAcsClient.
 */
package com.aliyuncs.exceptions;

public class ClientException extends Exception {

    private final String errCode;

    public ClientException(String errCode, String errMsg) {
        super(errCode + ": " + errMsg);
        this.errCode = errCode;
    }

    public String getErrCode() {
        return errCode;
    }
}
