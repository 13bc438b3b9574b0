/*
 * Holds billing and lifecycle status for one instance: owner id, instance and resource type,
 * charge type, commodity code, several Long times, a status code and renewal settings. The static
 * block collects every declared field name into fieldNames when the class loads, so that set
 * follows the field list directly. Renaming, adding or removing a member therefore changes its
 * contents, which is why the comment on it warns against changing names and types. Apart from
 * that, the class is plain getters, setters and a readable toString.
 */
package com.alibaba.kafka.open.dataobject;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * Every field except status is a wrapper type and stays null until set; status starts at 5.
 */
public class SPInstanceStatusDo {

    /**
     * 所有需要查询的字段
     * 特别注意： 类成员后续不要更改字段名称和类型
     */
    private static Set<String> fieldNames = new HashSet<>();
    static {
        // getDeclaredFields also returns static members, so the set holds "fieldNames" as well as
        // the instance fields. Its iteration order follows the HashSet, not the declaration order.
        Field[] fields = SPInstanceStatusDo.class.getDeclaredFields();
        if (fields != null && fields.length > 0) {
            for (Field field : fields) {
                fieldNames.add(field.getName());
            }
        }
    }
    /**
     * 用户编号
     */
    private Long aliuid;
    /**
     * 实例id
     */
    private String instanceId;
    /**
     * 资源类型
     */
    private String resourceType;
    /**
     * 计费类型
     */
    private String chargeType;
    /**
     * 订单到期时间
     */
    private Long endTime;
    /**
     * 资源释放时间
     */
    private Long releaseTime;
    /**
     * 资源到期后的冗余时间
     */
    private Long extraEndTime;
    /**
     * 资源被创建的时间
     */
    private Long resCreateTime;
    /**
     * 商品码
     */
    private String commodityCode;
    /**
     * 资源状态
     */
    private int status = 5;
    /**
     * 资源预计释放时间
     */
    private Long expectedReleaseTime;
    /**
     * 到期自动续费标识
     */
    private Boolean autoRenewal;
    /**
     * 续费时长
     */
    private Integer renewalDuration;


    public Long getAliuid() {
        return aliuid;
    }

    public void setAliuid(Long aliuid) {
        this.aliuid = aliuid;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Long getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(Long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public Long getExtraEndTime() {
        return extraEndTime;
    }

    public void setExtraEndTime(Long extraEndTime) {
        this.extraEndTime = extraEndTime;
    }

    public Long getResCreateTime() {
        return resCreateTime;
    }

    public void setResCreateTime(Long resCreateTime) {
        this.resCreateTime = resCreateTime;
    }

    public String getCommodityCode() {
        return commodityCode;
    }

    public void setCommodityCode(String commodityCode) {
        this.commodityCode = commodityCode;
    }

    /**
     * Returns 5 on a fresh object until setStatus is called, because the field is a primitive with
     * that initializer.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Long getExpectedReleaseTime() {
        return expectedReleaseTime;
    }

    public void setExpectedReleaseTime(Long expectedReleaseTime) {
        this.expectedReleaseTime = expectedReleaseTime;
    }

    /**
     * May return null when the flag was never set, so unboxing it to boolean needs a null check
     * first.
     */
    public Boolean getAutoRenewal() {
        return autoRenewal;
    }

    public void setAutoRenewal(Boolean autoRenewal) {
        this.autoRenewal = autoRenewal;
    }

    public Integer getRenewalDuration() {
        return renewalDuration;
    }

    public void setRenewalDuration(Integer renewalDuration) {
        this.renewalDuration = renewalDuration;
    }

    @Override
    public String toString() {
        // The status value is printed under the label resourceStatus and wrapped in single quotes
        // like the string fields.
        return "SPInstanceStatusDo{" +
                "aliuid=" + aliuid +
                ", instanceId='" + instanceId + '\'' +
                ", resourceType='" + resourceType + '\'' +
                ", chargeType='" + chargeType + '\'' +
                ", endTime=" + endTime +
                ", releaseTime=" + releaseTime +
                ", extraEndTime=" + extraEndTime +
                ", resCreateTime=" + resCreateTime +
                ", commodityCode='" + commodityCode + '\'' +
                ", resourceStatus='" + status + '\'' +
                ", expectedReleaseTime=" + expectedReleaseTime +
                ", autoRenewal=" + autoRenewal +
                ", renewalDuration=" + renewalDuration +
                '}';
    }
}
