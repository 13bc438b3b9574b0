/*
 * Stand-in for fastjson's unchecked parse and write error; see JSON.
 */
package com.alibaba.fastjson;

public class JSONException extends RuntimeException {

    public JSONException(String message, Throwable cause) {
        super(message, cause);
    }
}
