/*
 * Creates a RemoteErrorLogger, whose constructor is package-private, for one source class.
 */
package com.aliyun.ram.heartbeat;

public class RemoteErrorLoggerFactory {

    public static RemoteErrorLogger create(Class<?> source) {
        return new RemoteErrorLogger(source);
    }
}
