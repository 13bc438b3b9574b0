/*
 * Stand-in for the Diamond config service client, which no public registry serves. Each config is
 * a file: <dir>/<group>/<dataId>, where dir is the system property diamond.config.dir. getConfig
 * reads the file as it is now (null when the setting or the file is missing); a watcher thread
 * reads the files of subscribed configs every 200 ms and hands changed content to their listeners.
 */
package com.taobao.diamond.client;

import com.taobao.diamond.manager.ManagerListener;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Diamond {

    public static final String CONFIG_DIR_PROPERTY = "diamond.config.dir";

    private static final Logger log = LoggerFactory.getLogger(Diamond.class);

    private static final Map<String, Subscription> SUBSCRIPTIONS = new ConcurrentHashMap<>();

    private static ScheduledExecutorService watcher;

    /**
     * timeoutMs is not needed for a local file.
     */
    public static String getConfig(String dataId, String group, long timeoutMs) throws IOException {
        Path file = file(dataId, group);
        if (file == null || !Files.isRegularFile(file)) {
            return null;
        }
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    public static synchronized void addListener(String dataId, String group, ManagerListener listener) {
        Subscription subscription = SUBSCRIPTIONS.computeIfAbsent(group + "/" + dataId, key -> {
            Subscription created = new Subscription(dataId, group);
            created.content = read(dataId, group);
            return created;
        });
        subscription.listeners.add(listener);
        if (watcher == null) {
            watcher = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread thread = new Thread(r, "diamond-config-watcher");
                thread.setDaemon(true);
                return thread;
            });
            watcher.scheduleWithFixedDelay(Diamond::checkChanges, 200, 200, TimeUnit.MILLISECONDS);
        }
    }

    private static void checkChanges() {
        for (Subscription subscription : SUBSCRIPTIONS.values()) {
            String content = read(subscription.dataId, subscription.group);
            if (Objects.equals(content, subscription.content)) {
                continue;
            }
            subscription.content = content;
            for (ManagerListener listener : subscription.listeners) {
                Executor executor = listener.getExecutor();
                Runnable delivery = () -> listener.receiveConfigInfo(content);
                try {
                    if (executor == null) {
                        delivery.run();
                    } else {
                        executor.execute(delivery);
                    }
                } catch (RuntimeException e) {
                    log.error("listener of {} failed", subscription.dataId, e);
                }
            }
        }
    }

    private static String read(String dataId, String group) {
        try {
            return getConfig(dataId, group, 0);
        } catch (IOException e) {
            log.warn("read config {} of group {} failed", dataId, group, e);
            return null;
        }
    }

    private static Path file(String dataId, String group) {
        String dir = System.getProperty(CONFIG_DIR_PROPERTY);
        return dir == null ? null : Paths.get(dir, group, dataId);
    }

    private static class Subscription {
        final String dataId;
        final String group;
        final List<ManagerListener> listeners = new CopyOnWriteArrayList<>();
        volatile String content;

        Subscription(String dataId, String group) {
            this.dataId = dataId;
            this.group = group;
        }
    }
}
