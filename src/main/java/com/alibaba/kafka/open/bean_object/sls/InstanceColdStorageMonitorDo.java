/*
 * Cold-storage sample in GB whose -1 default means no value has been set yet.
 */
package com.alibaba.kafka.open.bean_object.sls;

import lombok.Getter;
import lombok.Setter;

// 实例冷存储的样本
public class InstanceColdStorageMonitorDo extends BaseAgentMonitorDo {

    // 冷存储的用量，负数表示无数据
    @Getter
    @Setter
    double coldStoreGb = -1;

    @Override
    public boolean checkHasData() {
        // Zero counts as data; only a negative amount such as the default -1 reads as empty.
        return coldStoreGb >= 0;
    }

    @Override
    public String getItemName() {
        return "instanceColdStorageItem";
    }

    @Override
    public String getSqlField() {
        return "userId,coldStoreGb";
    }

}
