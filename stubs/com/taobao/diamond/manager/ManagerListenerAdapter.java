/*
 * Stand-in for the Diamond config client's listener base, which no public registry serves.
 */
package com.taobao.diamond.manager;

import java.util.concurrent.Executor;

public abstract class ManagerListenerAdapter implements ManagerListener {

    @Override
    public Executor getExecutor() {
        return null;
    }
}
