package com.aliyun.ram;

/**
 * A check or decode that could not be carried out: the RAM service failed, answered something the
 * SDK cannot read, or a policy could not be prepared.
 */
public class RamException extends Exception {

    public RamException(String message) {
        super(message);
    }

    public RamException(String message, Throwable cause) {
        super(message, cause);
    }
}
