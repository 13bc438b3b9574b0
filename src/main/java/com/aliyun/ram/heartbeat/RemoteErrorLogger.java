package com.aliyun.ram.heartbeat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps the recent errors of one class for the next heartbeat, the oldest dropped past
 * MAX_ERRORS. Callers log the error themselves as well.
 */
public class RemoteErrorLogger {
    static final int MAX_ERRORS = 20;

    private final Logger logger;
    private final String source;
    private final LinkedList<Map<String, Object>> errors = new LinkedList<>();

    RemoteErrorLogger(Class<?> source) {
        this.logger = LoggerFactory.getLogger(source);
        this.source = source.getName();
    }

    public void logError(String message, Throwable e) {
        logger.debug("kept for the next heartbeat: {}", message, e);
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("TimeSeconds", System.currentTimeMillis() / 1000);
        error.put("Source", source);
        error.put("Message", message);
        error.put("Exception", String.valueOf(e));
        synchronized (errors) {
            errors.add(error);
            if (errors.size() > MAX_ERRORS) {
                errors.removeFirst();
            }
        }
    }

    /**
     * The errors kept since the last call, oldest first.
     */
    public List<Map<String, Object>> takeErrors() {
        synchronized (errors) {
            List<Map<String, Object>> taken = new ArrayList<>(errors);
            errors.clear();
            return taken;
        }
    }
}
