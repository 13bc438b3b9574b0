/*
 * Passes Diamond subscriptions straight to the Diamond client and adds no behaviour of its own.
 */
package com.alibaba.kafka.open.util;

import com.taobao.diamond.client.Diamond;
import com.taobao.diamond.manager.ManagerListener;

/**
 * Subscriptions to the Diamond config service.
 */
public class ONSDiamond {

    public static void addListener(String dataId, String group, ManagerListener listener) {
        Diamond.addListener(dataId, group, listener);
    }
}
