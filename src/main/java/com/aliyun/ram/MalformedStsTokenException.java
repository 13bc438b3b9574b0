package com.aliyun.ram;

/**
 * The STS token cannot be decoded or verified. Not a RamException, so callers handle a bad token
 * apart from a failed check.
 */
public class MalformedStsTokenException extends Exception {

    public MalformedStsTokenException(String message) {
        super(message);
    }
}
