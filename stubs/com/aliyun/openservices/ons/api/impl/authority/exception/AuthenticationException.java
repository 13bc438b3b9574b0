/*
 * Stand-in for the message queue client's authentication failure, whose maker's artifacts are not
 * used here.
 */
package com.aliyun.openservices.ons.api.impl.authority.exception;

public class AuthenticationException extends Exception {

    public AuthenticationException(String message) {
        super(message);
    }
}
