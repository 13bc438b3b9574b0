/*
 * Base type for appenders that accept events and flush on request.
 */
package com.alibaba.ons.open.trace.core.dispatch;

public abstract class AbstractAsyncAppender {
    public abstract void append(Object event);

    public abstract void flush();
}
