/*
 * Keeps assorted per-instance attributes in one string-keyed map, which fastjson turns into a
 * single JSON string and back together with a separate ACL flag. Typed put/find pairs wrap fixed
 * private keys and cast on read, so each find assumes the value still has the type its put stored.
 * Several readers supply a default when the key is absent: deploy environment, offset retention
 * and auto-create-group. The password is encrypted with AESUtil on write and decrypted on read.
 * Put methods return this, so calls can be chained after create().
 */
package com.alibaba.kafka.open.dataobject;

import com.alibaba.fastjson.JSON;
import com.alibaba.kafka.open.util.AESUtil;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Optional;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import org.apache.commons.lang3.StringUtils;

/**
 * Lombok generates the accessors, toString, equals and hashCode over both fields, so two objects
 * are equal only when their extendMap contents and enableAcl match. The generated
 * getExtendMap/setExtendMap expose the raw map, and values written through it skip the encryption
 * done by putPasswordValue.
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class KafkaInstanceExt {

    /**
     * 部署环境
     */
    private static final String DEPLOY_ENV_KEY = "deployEnv";
    /**
     * 公网地址
     */
    private static final String PUBLIC_ENDPOINT_MAPPING_KEY = "publicEndPointMapping";
    /**
     * 用户名
     */
    private static final String USERNAME = "username";
    /**
     * 密码
     */
    private static final String PASSWORD = "password";
    /**
     * 业务标识
     */
    private static final String BID = "bid";
    /**
     * 转换订单标识
     */
    private static final String CONVERT_ORDER_ID = "convertOrderId";
    /**
     * eip带宽
     */
    private static final String EIP_BAND_WIDTH = "eipBandWidth";
    /**
     * 一些部署需要的参数
     */
    private static final String SOME_DEPLOY_PARAM = "someDeployParam";
    /**
     * ssl地址
     */
    private static final String SSL_ENDPOINT = "sslEndPoint";
    /**
     * 最大支持消息大小
     */
    private static final String MAX_MESSAGE_M_BYTE = "maxMessageMByte";
    /**
     * 老的最大支持消息大小
     */
    private static final String LAST_MAX_MESSAGE_M_BYTE = "lastMaxMessageMByte";
    /**
     * 老的最大消息保留时间
     */
    private static final String LAST_MSG_RETAIN = "lastMsgRetain";
    /**
     * 老的实例配置
     */
    private static final String LAST_INSTANCE_CONFIG = "lastInstanceConfig";

    /**
     * topic历史数据是否已清理
     */
    private static final String TOPIC_HISTORY_DATA_CLEANED = "topicHistoryDataCleaned";

    /**
     * 是否开启acl
     */
    private static final String ACL_ENABLE = "aclEnable";

    /**
     * 实例是否跨机房
     */
    private static final String CROSS_ZONE = "crossZone";

    /**
     * 实例磁盘数量
     */
    private static final String DISK_NUM = "diskNum";

    /**
     * SaslUsers
     */
    private static final String SASL_USERS = "saslUsers";

    /**
     * SaslEndPoint
     */
    private static final String SASL_ENDPOINT = "saslEndPoint";

    /**
     * KafkaEnableConfigs
     */
    private static final String ENABLE_CONFIGS = "enableConfigs";

    /**
     * 实例是否开启 自动创建group
     */
    private static final String ENABLE_AUTO_CREATE_GROUP = "enableAutoCreateGroup";

    /**
     * 实例自动创建group prefix 可配置
     */
    private static final String AUTO_CREATE_GROUP_PREFIX = "autoCreateGroupPrefix";

    /**
     * 实例offset 保留时间(分钟)
     */
    private static final String OFFSET_RETAIN_MIN = "offsetRetainMin";

    /**
     * 实例ecs变配配置
     */
    private static final String UPDATE_ECS_TYPE_CONFIG = "updateEcsTypeConfig";

    /**
     * 扩展参数
     */
    private Map<String, Object> extendMap = Maps.newHashMap();

    /**
     * Kept outside extendMap, so it serializes as its own JSON property. isEnableACL/setEnableACL
     * read and write it alongside the Lombok-generated accessors.
     */
    private boolean enableAcl = false;

    public static KafkaInstanceExt create() {
        return new KafkaInstanceExt();
    }

    /**
     * A null argument gives an empty Optional; otherwise the whole object, map and flag together,
     * becomes one JSON string.
     */
    public static Optional<String> toJson(KafkaInstanceExt kafkaInstanceExt) {
        return Optional.ofNullable(kafkaInstanceExt).map(JSON::toJSONString);
    }

    /**
     * get() cannot fail here, because this is never null and so the Optional is always present.
     */
    public String toJson() {
        return toJson(this).get();
    }

    /**
     * Null or empty text gives an empty Optional, and the parsed result is wrapped with ofNullable
     * in case parsing yields null.
     */
    public static Optional<KafkaInstanceExt> toObject(String instanceExt) {
        if (StringUtils.isEmpty(instanceExt)) {
            return Optional.empty();
        }
        return Optional.ofNullable(JSON.parseObject(instanceExt, KafkaInstanceExt.class));
    }

    /**
     * Works under any key, including the ones the typed methods use, so writing "password" here
     * stores the value unencrypted.
     */
    public KafkaInstanceExt putExtend(String key, Object value) {
        this.extendMap.put(key, value);
        return this;
    }

    /**
     * The cast is unchecked, so a type mismatch shows up as a ClassCastException only where the
     * caller uses the result.
     */
    public <T> T getExtend(String key) {
        return (T) extendMap.get(key);
    }

    public KafkaInstanceExt putUsernameValue(String username) {
        this.extendMap.put(USERNAME, username);
        return this;
    }

    public String findUsernameValue() {
        return (String) extendMap.get(USERNAME);
    }

    public KafkaInstanceExt putSaslUsers(String saslUsers) {
        this.extendMap.put(SASL_USERS, saslUsers);
        return this;
    }

    public String findSaslUsersValue() {
        return (String) extendMap.get(SASL_USERS);
    }

    public KafkaInstanceExt putEnableConfigs(String enableConfigs) {
        this.extendMap.put(ENABLE_CONFIGS, enableConfigs);
        return this;
    }

    public String findEnableConfigsValue() {
        return (String) extendMap.get(ENABLE_CONFIGS);
    }

    public KafkaInstanceExt putSaslEndpoint(String saslEndpoint) {
        this.extendMap.put(SASL_ENDPOINT, saslEndpoint);
        return this;
    }

    public String findSaslEndpointValue() {
        return (String) extendMap.get(SASL_ENDPOINT);
    }

    public KafkaInstanceExt putCrossZoneValue(String crossZone) {
        this.extendMap.put(CROSS_ZONE, crossZone);
        return this;
    }

    public String findCrossZoneValue() {
        return (String) extendMap.get(CROSS_ZONE);
    }

    public KafkaInstanceExt putDiskNumValue(String diskNum) {
        this.extendMap.put(DISK_NUM, diskNum);
        return this;
    }

    public String findDiskNumValue() {
        return (String) extendMap.get(DISK_NUM);
    }

    /**
     * Only the AESUtil.encrypt result is kept in the map and therefore in the JSON;
     * findPasswordValue reverses it.
     */
    public KafkaInstanceExt putPasswordValue(String password) {
        this.extendMap.put(PASSWORD, AESUtil.encrypt(password));
        return this;
    }

    /**
     * A null or empty stored value is returned as is, without calling decrypt.
     */
    public String findPasswordValue() {
        String value = (String) extendMap.get(PASSWORD);
        if (StringUtils.isNotEmpty(value)) {
            return AESUtil.decrypt(value);
        }
        return value;
    }

    /**
     * The caller's map is stored by reference, so later changes to it are visible through this
     * object.
     */
    public KafkaInstanceExt putPublicEndPointMappingValue(Map<String, String> publicEndPointMapping) {
        this.extendMap.put(PUBLIC_ENDPOINT_MAPPING_KEY, publicEndPointMapping);
        return this;
    }

    /**
     * The cast does not check key or value types; it only assumes the stored object is a Map.
     */
    public Map<String, String> findPublicEndPointMappingValue() {
        return (Map<String, String>) extendMap.get(PUBLIC_ENDPOINT_MAPPING_KEY);
    }

    public Map<String, String> findUpdateEcsTypeConfig() {
        return (Map<String, String>) extendMap.get(UPDATE_ECS_TYPE_CONFIG);
    }

    public KafkaInstanceExt putUpdateEcsTypeConfig(Map<String, String> updateEcsTypeConfig) {
        this.extendMap.put(UPDATE_ECS_TYPE_CONFIG, updateEcsTypeConfig);
        return this;
    }

    public KafkaInstanceExt putDeployEnv(String deployEnv) {
        this.extendMap.put(DEPLOY_ENV_KEY, deployEnv);
        return this;
    }

    /**
     * An absent key reads as "production"; a stored value that is not a String throws
     * ClassCastException.
     */
    public String findDeployEvnValue() {
        Object deployEnv = extendMap.get(DEPLOY_ENV_KEY);
        if (deployEnv == null) {
            return "production";
        }
        return (String) deployEnv;
    }

    public KafkaInstanceExt putBid(String bid) {
        this.extendMap.put(BID, bid);
        return this;
    }

    public String findBid() {
        return (String) extendMap.get(BID);
    }

    public KafkaInstanceExt putConvertOrderId(String convertOrderId) {
        this.extendMap.put(CONVERT_ORDER_ID, convertOrderId);
        return this;
    }

    public String findConvertOrderId() {
        return (String) extendMap.get(CONVERT_ORDER_ID);
    }

    /**
     * Stored as text, so putEipBandWidth(100) stores "100" and findEipBandWidth returns "100"; a
     * null argument stores "null".
     */
    public KafkaInstanceExt putEipBandWidth(Integer bandWidth) {
        this.extendMap.put(EIP_BAND_WIDTH, String.valueOf(bandWidth));
        return this;
    }

    public String findEipBandWidth() {
        return (String) extendMap.get(EIP_BAND_WIDTH);
    }

    public KafkaInstanceExt putSomeDeployParam(Map<String, String> someParam) {
        this.extendMap.put(SOME_DEPLOY_PARAM, someParam);
        return this;
    }

    public Map<String, String> findSomeDeployParam() {
        return (Map<String, String>) extendMap.get(SOME_DEPLOY_PARAM);
    }

    public KafkaInstanceExt putSSLEndPoint(String sslEndPoint) {
        this.extendMap.put(SSL_ENDPOINT, sslEndPoint);
        return this;
    }

    public String findSSLEndPointValue() {
        return (String) extendMap.get(SSL_ENDPOINT);
    }

    /**
     * Unlike the bandwidth, these sizes are stored as Integer, and the cast requires the stored
     * value to still be an Integer.
     */
    public Integer findMaxMessageMByteValue() {
        return (Integer) extendMap.get(MAX_MESSAGE_M_BYTE);
    }

    public KafkaInstanceExt putMaxMessageMByte(Integer max) {
        this.extendMap.put(MAX_MESSAGE_M_BYTE, max);
        return this;
    }

    public Integer findLastMaxMessageMByteValue() {
        return (Integer) extendMap.get(LAST_MAX_MESSAGE_M_BYTE);
    }

    public KafkaInstanceExt putLastMaxMessageMByte(Integer max) {
        this.extendMap.put(LAST_MAX_MESSAGE_M_BYTE, max);
        return this;
    }

    public Integer findLastMsgRetainValue() {
        return (Integer) extendMap.get(LAST_MSG_RETAIN);
    }

    public KafkaInstanceExt putLastMsgRetain(Integer msgRetain) {
        this.extendMap.put(LAST_MSG_RETAIN, msgRetain);
        return this;
    }

    public Integer findOffsetRetainValue() {
        // 未设置时默认10080分钟(7天)
        if (null == extendMap.get(OFFSET_RETAIN_MIN)) {
            return 10080;
        }
        return (Integer) extendMap.get(OFFSET_RETAIN_MIN);
    }

    /**
     * A null argument stores 10080, the same default the reader returns for an absent key, so both
     * paths agree.
     */
    public KafkaInstanceExt putOffsetRetain(Integer offsetRetain) {
        if (null == offsetRetain) {
            offsetRetain = 10080;
        }
        this.extendMap.put(OFFSET_RETAIN_MIN, offsetRetain);
        return this;
    }

    public KafkaInstanceExt putLastInstanceConfig(Map<String, String> lastConfigs) {
        this.extendMap.put(LAST_INSTANCE_CONFIG, lastConfigs);
        return this;
    }

    /**
     * Stored as a boxed Boolean; findAutoCreateGroup treats an absent key as false.
     */
    public KafkaInstanceExt putEnableAutoCreateGroup(boolean enableAutoCreateGroup) {
        this.extendMap.put(ENABLE_AUTO_CREATE_GROUP, enableAutoCreateGroup);
        return this;
    }

    public boolean findAutoCreateGroup() {
        Object enableAutoCreateGroup= this.extendMap.get(ENABLE_AUTO_CREATE_GROUP);
        if(null==enableAutoCreateGroup){
            return false;
        }
        return (Boolean)enableAutoCreateGroup;
    }

    /**
     * Stored as given, including null, under its own key.
     */
    public KafkaInstanceExt putAutoCreateGroupPrefix(String autoCreateGroupPrefix) {
        this.extendMap.put(AUTO_CREATE_GROUP_PREFIX, autoCreateGroupPrefix);
        return this;
    }

    public Map<String, String> findLastInstanceConfig() {
        return (Map<String, String>) extendMap.get(LAST_INSTANCE_CONFIG);
    }


    /**
     * Returns null, not false, when the flag was never set, so callers see three possible states.
     */
    public Boolean isTopicHistoryDataCleaned() {
        return (Boolean) extendMap.get(TOPIC_HISTORY_DATA_CLEANED);
    }

    /**
     * Although named as a setter, it writes into extendMap and returns this for chaining.
     */
    public KafkaInstanceExt setTopicHistoryDataCleaned(Boolean topicHistoryDataCleaned) {
        this.extendMap.put(TOPIC_HISTORY_DATA_CLEANED, topicHistoryDataCleaned);
        return this;
    }

    /**
     * Reads the separate enableAcl field, not anything in extendMap.
     */
    public boolean isEnableACL() {
        return enableAcl;
    }

    public void setEnableACL(boolean enableACL) {
        this.enableAcl = enableACL;
    }
}
