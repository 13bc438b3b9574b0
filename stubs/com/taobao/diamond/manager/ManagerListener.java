/*
 * Stand-in for the Diamond config client's listener type, which no public registry serves.
 */
package com.taobao.diamond.manager;

import java.util.concurrent.Executor;

public interface ManagerListener {

    /**
     * The executor that delivers changes, or null to deliver them on the client's own thread.
     */
    Executor getExecutor();

    void receiveConfigInfo(String configInfo);
}
