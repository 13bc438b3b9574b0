/*
 * Base for one SLS monitoring sample, holding the instance, host and sample time. Each subclass
 * adds its own value and supplies the has-data test, an item name and an SQL field list. toString
 * renders the sample as JSON.
 */
package com.alibaba.kafka.open.bean_object.sls;

import com.alibaba.fastjson.JSON;
import com.alibaba.kafka.open.util.Tools;
import lombok.Getter;
import lombok.Setter;

// sls监控点数据的基础
public abstract class BaseAgentMonitorDo {

    // 实例ID
    @Getter
    @Setter
    String instanceId;

    // 从hostName中提取出的节点ID，hostName为空时返回null
    public Integer getNodeId() {
        return hostName == null ? null : Tools.getNodeIdByDeployHostName(instanceId, hostName);
    }

    // 主机名
    @Getter
    @Setter
    String hostName;

    // 该样本的时间
    @Getter
    @Setter
    Long time;

    // 该样本是否有数据
    abstract public boolean checkHasData();

    // 输出json串
    @Override
    public String toString() {
        // getNodeId is a public getter, so fastjson also writes a nodeId key, computed afresh on
        // each call.
        return JSON.toJSONString(this);
    }

    // 业务字段名称
    abstract public String getItemName();

    // 固定的sql字段
    abstract public String getSqlField();

}
