/*
 * Describes a log-service query for one instance's top data, holding the region, instance and an
 * optional type filter. getQuery uses a query already set on the parent; otherwise it builds one
 * from the instance id, the admin user id held by CommonDiamondProperty, and the type when it is
 * given.
 */
package com.alibaba.kafka.open.dataobject;

import com.alibaba.fastjson.JSON;
import com.alibaba.kafka.open.bean_object.sls.CommonSlsQueryRequest;
import com.alibaba.kafka.open.diamond.CommonDiamondProperty;

import org.apache.commons.lang3.StringUtils;

/**
 * 查询实例top数据
 */

public class ResourceTopRequest extends CommonSlsQueryRequest {

    private String regionId;

    private String instanceId;

    private String type;

    public ResourceTopRequest(String regionId, String instanceId, String slsTopic, String type, int from, int to) {
        // No parent query is passed, so getQuery builds one unless a query is set on the parent
        // later.
        super(null, slsTopic, null, from, to, 100);
        this.regionId = regionId;
        this.instanceId = instanceId;
        this.type = type;
    }

    public static ResourceTopRequest of(String regionId, String instanceId, String slsTopic, String type, int from, int to) {
        return new ResourceTopRequest(regionId, instanceId, slsTopic, type, from, to);
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    @Override
    public String getQuery(){
        // An explicitly set parent query always wins, and type and instanceId are then ignored.
        if(StringUtils.isEmpty(super.getQuery())){
            if(StringUtils.isEmpty(type)){
                return String.format("'%s' AND %s",
                        instanceId,
                        CommonDiamondProperty.getInstance().getCloudMetricsAdminUserId());
            } else {
                // The instance id and type are quoted and the admin user id is not. With instance
                // "i1", user id U and type "t", the result is 'i1' AND U AND 't'.
                return String.format("'%s' AND %s AND '%s'",
                        instanceId,
                        CommonDiamondProperty.getInstance().getCloudMetricsAdminUserId(),
                        type);
            }
        }
        else {
            return super.getQuery();
        }

    }



    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    @Override
    public String toString(){
        return JSON.toJSONString(this);
    }
}
