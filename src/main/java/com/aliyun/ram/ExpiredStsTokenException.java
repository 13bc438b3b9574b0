package com.aliyun.ram;

/**
 * The STS token is well formed but past its expiry.
 */
public class ExpiredStsTokenException extends MalformedStsTokenException {

    public ExpiredStsTokenException(String message) {
        super(message);
    }
}
