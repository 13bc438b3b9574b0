package com.aliyun.ram.authsample;

import com.aliyun.ram.RamException;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Buffers samples as they come and sends what the buffer holds once every interval, from a daemon
 * thread. A batch that fails to send is logged and dropped.
 */
public class AuthSampleReportManager {
    private static Logger logger = LoggerFactory.getLogger(AuthSampleReportManager.class);

    private final AuthSampleBuffer buffer;
    private final AuthSampleSender sender;
    private final int intervalMillis;

    public AuthSampleReportManager(AuthSampleBuffer buffer, AuthSampleSender sender, int intervalMillis) {
        this.buffer = buffer;
        this.sender = sender;
        this.intervalMillis = intervalMillis;
    }

    public void asyncReport(AuthSample sample) {
        buffer.offer(sample);
    }

    public void start() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(intervalMillis);
                    } catch (InterruptedException e) {
                        return;
                    }
                    sendBuffered();
                }
            }
        }, AuthSampleReportManager.class.getName());
        thread.setDaemon(true);
        thread.start();
    }

    void sendBuffered() {
        List<AuthSample> samples = buffer.takeAll();
        if (samples.isEmpty()) {
            return;
        }
        try {
            sender.send(samples);
        } catch (RamException e) {
            logger.warn("send {} auth samples failed", samples.size(), e);
        }
    }
}
