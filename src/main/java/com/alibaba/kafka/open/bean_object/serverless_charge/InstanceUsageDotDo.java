/*
 * Holds one instance's usage for a single time window: write and read traffic, public bandwidth,
 * total, hot and cold storage, and partition count, plus the window bounds and record time.
 * fastjson turns it into JSON in toString, and checkHasData hands the emptiness test to Tools.
 */
package com.alibaba.kafka.open.bean_object.serverless_charge;

import com.alibaba.fastjson.JSON;
import com.alibaba.kafka.open.util.Tools;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

// 一个时间域范围内某个实例的用量统计
@Getter
@Setter
@NoArgsConstructor
public class InstanceUsageDotDo {

    // 时间域统计对象的开始时间
    private Long time;

    // 记录创建时间
    private Long dotTime;

    // user_id
    private Long userId;

    // 实例ID
    private String instanceId;

    // 账号类型
    private Integer accountType;

    // region_id
    private String regionId;

    // 写流量
    private Double ioWriteMB;

    // 读流量
    private Double ioReadMB;

    // 使用的外网流量带宽
    private Long pubNetMbps;

    // 存储用量
    private Double storageGb;

    // 热存储块用量
    private Double hotStorageGb;

    // 冷存储块用量
    private Double coldStorageGb;

    // 分区数总和
    private Integer partitionNum;

    // 统计开始时间
    private Long statBeginTime;

    // 统计结束时间
    private Long statEndTime;

    /**
     * Only instanceId is set here; every other field stays null until a setter fills it.
     */
    public InstanceUsageDotDo(String instanceId) {
        this.instanceId = instanceId;
    }

    // 输出json串
    @Override
    public String toString() {
        // fastjson reads the Lombok-generated getters, so the JSON keys follow the getter names.
        return JSON.toJSONString(this);
    }

    // 是否内容全部都是null，如果全部都是null，那么说明无数据
    public boolean checkHasData() {
        return Tools.checkDeclaredFieldNotNull(this);
    }

}
