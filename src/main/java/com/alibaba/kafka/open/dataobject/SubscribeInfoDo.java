/*
 * Carries one consumer-group subscription record together with paging and search parameters, so
 * the same object can act as a query condition and as a result row. Besides plain accessors it
 * exposes derived read-only values. getAoneUrl builds a link from aoneId. getRelationName,
 * getStatusName and getChannelName turn the integer codes relation, status and channelId into
 * display text through enum lookups that fall back to an empty string. The alarmList, haveAlarm,
 * tags and instanceDo fields hold related data that callers set separately, and nothing here keeps
 * haveAlarm in step with alarmList.
 */
package com.alibaba.kafka.open.dataobject;

import com.alibaba.kafka.open.enums.RelationNameEnum;
import com.alibaba.kafka.open.enums.ServiceStatusEnum;
import com.alibaba.kafka.open.request.TagResourcesRequest;
import com.alibaba.ons.open.enums.OnsChannelEnum;
import com.aliyuncs.cms.model.v20180308.ListAlarmResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.codehaus.jackson.annotate.JsonIgnore;

public class SubscribeInfoDo {
    private Long id;
    private Integer channelId;

    private String regionId;
    private String regionName;
    private String owner;
    private String parent;
    private String applier;
    private String consumerId;
    private String topic;
    /**
     * Defaults to 0, so a new object already has a status code, and getStatusName resolves code 0
     * until setStatus changes it.
     */
    private Integer status = 0;
    private String appkey;
    /**
     * Jackson skips this raw code, and readable text for it comes from getRelationName instead.
     */
    @JsonIgnore
    private Integer relation;

    private Date createTime;
    private Date updateTime;
    // 页码
    private long pageStart;
    // 页容量
    private int pageSize = 20;
    // 关联aoneId,用于访问aone系统
    @JsonIgnore
    private String aoneId;
    // 批量查询条件参数
    @JsonIgnore
    private String search;
    //kafka专有云，实例ID
    private String instanceId;
    //消费组ID
    private String rmqCid;
    //关联kafka实例
    private KafkaInstanceDo instanceDo;
    //kafka实例下 消费组下所有告警
    private List<ListAlarmResponse.Alarm> alarmList;
    //是否有告警
    private Boolean haveAlarm=false;
    /**
     * Starts as an empty list, so getTags on a new object returns a list rather than null; setTags
     * can still replace it with null.
     */
    private List<TagResourcesRequest.KafkaTagItem> tags = new ArrayList<>();
    //开通消费组标注信息
    private String remark;



    /**
     * Returns null when aoneId is null, empty or only whitespace, as judged by
     * StringUtils.isBlank. Otherwise aoneId is inserted unchanged, with no trimming or URL
     * encoding, between a fixed prefix and the /portal suffix. For example, aoneId 123 yields the
     * prefix followed by 123/portal.
     */
    public String getAoneUrl() {
        if (StringUtils.isBlank(aoneId)) {
            return null;
        }
        return "https://portal.example/application/" + aoneId + "/portal";
    }

    /**
     * Maps the relation code to its enum description. Any exception raised by the lookup or by
     * getDesc is caught and discarded, and an empty string is returned, so callers get text rather
     * than an exception.
     */
    public String getRelationName() {
        try {
            return RelationNameEnum.valueOf(relation).getDesc();
        } catch (Exception e) {
            return StringUtils.EMPTY;
        }
    }

    /**
     * Uses the same lookup-and-fallback pattern as getRelationName, applied to status. Because
     * status starts at 0, a new object yields whatever ServiceStatusEnum describes for code 0, or
     * an empty string if that lookup fails.
     */
    public String getStatusName() {
        try {
            return ServiceStatusEnum.valueOf(status).getDesc();
        } catch (Exception e) {
            return StringUtils.EMPTY;
        }
    }

    /**
     * Unlike the other two name getters, this returns the enum constant's name() rather than a
     * description, so the text is the constant identifier itself. Lookup failures again give an
     * empty string.
     */
    public String getChannelName() {
        try {
            return OnsChannelEnum.valueOf(channelId).name();
        } catch (Exception e) {
            return StringUtils.EMPTY;
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public Integer getRelation() {
        return relation;
    }

    public void setRelation(Integer relation) {
        this.relation = relation;
    }

    public String getApplier() {
        return applier;
    }

    public void setApplier(String applier) {
        this.applier = applier;
    }

    public long getPageStart() {
        return pageStart;
    }

    public void setPageStart(long pageStart) {
        this.pageStart = pageStart;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getAoneId() {
        return aoneId;
    }

    public void setAoneId(String aoneId) {
        this.aoneId = aoneId;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public KafkaInstanceDo getInstanceDo() {
        return instanceDo;
    }

    public void setInstanceDo(KafkaInstanceDo instanceDo) {
        this.instanceDo = instanceDo;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getRmqCid() {
        return rmqCid;
    }

    public void setRmqCid(String rmqCid) {
        this.rmqCid = rmqCid;
    }

    public void setAlarmList(List<ListAlarmResponse.Alarm> alarmList) {
        this.alarmList = alarmList;
    }

    public List<ListAlarmResponse.Alarm> getAlarmList() {
        return alarmList;
    }

    public Boolean getHaveAlarm() {
        return haveAlarm;
    }

    /**
     * Stored independently of alarmList. The default false is not recomputed when alarms are
     * assigned, so callers that set alarmList must set this flag themselves.
     */
    public void setHaveAlarm(Boolean haveAlarm) {
        this.haveAlarm = haveAlarm;
    }

    public List<TagResourcesRequest.KafkaTagItem> getTags() {
        return tags;
    }

    public void setTags(List<TagResourcesRequest.KafkaTagItem> tags) {
        // Replaces the initial empty list outright, so the caller's list instance and its
        // mutability are what getTags returns afterwards.
        this.tags = tags;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        // Prints every field, including instanceDo, alarmList and tags through their own toString,
        // so the output grows with the alarm and tag lists. Null fields print as the word null,
        // and the quotes around string fields make an empty string show as ''.
        return "SubscribeInfoDo{" +
                "id=" + id +
                ", channelId=" + channelId +
                ", regionId='" + regionId + '\'' +
                ", regionName='" + regionName + '\'' +
                ", owner='" + owner + '\'' +
                ", parent='" + parent + '\'' +
                ", applier='" + applier + '\'' +
                ", consumerId='" + consumerId + '\'' +
                ", topic='" + topic + '\'' +
                ", status=" + status +
                ", appkey='" + appkey + '\'' +
                ", relation=" + relation +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", pageStart=" + pageStart +
                ", pageSize=" + pageSize +
                ", aoneId='" + aoneId + '\'' +
                ", search='" + search + '\'' +
                ", instanceId='" + instanceId + '\'' +
                ", rmqCid='" + rmqCid + '\'' +
                ", instanceDo=" + instanceDo +
                ", alarmList=" + alarmList +
                ", haveAlarm=" + haveAlarm +
                ", tags=" + tags +
                ", remark='" + remark + '\'' +
                '}';
    }
}
