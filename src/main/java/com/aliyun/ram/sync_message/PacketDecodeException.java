package com.aliyun.ram.sync_message;

/**
 * A sync message whose value cannot be read as its type says.
 */
public class PacketDecodeException extends Exception {

    public PacketDecodeException(String message) {
        super(message);
    }

    public PacketDecodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
