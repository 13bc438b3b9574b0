package com.aliyun.ram.authsample;

import com.aliyun.ram.RamException;
import com.aliyun.ram.common.CycleThread;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Buffers samples as they come and sends what the buffer holds once every interval, from a daemon
 * thread, until shutdown. A batch that fails to send is logged and dropped.
 */
public class AuthSampleReportManager {
    private static Logger logger = LoggerFactory.getLogger(AuthSampleReportManager.class);

    private final AuthSampleBuffer buffer;
    private final AuthSampleSender sender;
    private final CycleThread thread;

    public AuthSampleReportManager(AuthSampleBuffer buffer, AuthSampleSender sender, int intervalMillis) {
        this.buffer = buffer;
        this.sender = sender;
        thread = new CycleThread(AuthSampleReportManager.class.getName(), intervalMillis, new Runnable() {
            @Override
            public void run() {
                sendBuffered();
            }
        });
    }

    public void asyncReport(AuthSample sample) {
        buffer.offer(sample);
    }

    public void start() {
        thread.start();
    }

    /**
     * Stops sending; what is still buffered is dropped.
     */
    public void shutdown() throws InterruptedException {
        thread.shutdown();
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
