/*
 * Carries one Kafka instance record: plain columns plus several JSON text columns (quota,
 * instanceExt, nodeStatuses, upgradeInfo, agentInfo, configs) that derived getters parse again on
 * each read. Most derived getters go through findKafkaInstanceExt, which parses instanceExt anew
 * every call and falls back to an empty extension, so parsed values are never shared between
 * calls. Channel, specType, deployType and deployModule decide which limits, endpoints and
 * credentials the getters expose, often returning null or an empty string instead. Only
 * getIoMaxSpec and getCommodityCode write back to a field: each fills it lazily and reuses it
 * afterwards. toString serializes through the getters, so all of this logic also runs when the
 * object is printed.
 */
package com.alibaba.kafka.open.dataobject;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.kafka.open.constant.ZK;
import com.alibaba.kafka.open.diamond.CommonDiamondProperty;
import com.alibaba.kafka.open.enums.AliyunUidTypeEnum;
import com.alibaba.kafka.open.enums.DeployEnvEnum;
import com.alibaba.kafka.open.enums.InstanceSpecTypeEnum;
import com.alibaba.kafka.open.enums.InstanceStatusEnum;
import com.alibaba.kafka.open.enums.KafkaCommodityCode;
import com.alibaba.kafka.open.enums.KafkaDeployModuleEnum;
import com.alibaba.kafka.open.enums.KafkaDeployTypeEnum;
import com.alibaba.kafka.open.enums.KafkaDiskTypeEnum;
import com.alibaba.kafka.open.enums.KafkaPaidTypeEnum;
import com.alibaba.kafka.open.enums.KafkaStatusEnum;
import com.alibaba.kafka.open.exception.KafkaException;
import com.alibaba.kafka.open.util.IoMaxUtil;
import com.alibaba.kafka.open.util.KafkaInstanceUtil;
import com.alibaba.ons.open.enums.OnsChannelEnum;

import java.sql.Timestamp;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.codehaus.jackson.annotate.JsonIgnore;

public class KafkaInstanceDo {

    private String instanceId;
    private String name;
    /**
     * Resolved through KafkaPaidTypeEnum.valueOf by getPaidTypeEnum and getCommodityCode; null
     * makes both return null.
     */
    private Integer paidType;
    private Integer autoRenew;
    private Integer funcType;
    /**
     * Decides which endpoints, credentials and mappings the getters expose; getEndPoint,
     * getPublicEndPointMapping and getDeployTypeName return null while it is null.
     */
    private Integer deployType;
    private Timestamp createTime;
    private Timestamp expiredTime;
    private Timestamp modifiedTime;
    // 隐藏数据库中的部署时间和释放时间
    @JsonIgnore
    private Timestamp deployTime;
    @JsonIgnore
    private Timestamp releaseTime;
    private Integer serviceStatus;
    private String regionId;
    private String owner;
    private Integer ownerType;
    private String orderId;
    private Integer type;
    private String version;

    @JsonIgnore
    private String rmqCluster;

    @JsonIgnore
    private String rmqPrefix = "";

    @JsonIgnore
    private String zkConnect;

    @JsonIgnore
    private String consoleNameserver;

    @JsonIgnore
    private String kafkaNameserver;

    @JsonIgnore
    private String configs;

    /**
     * Network ids default to an empty string rather than null, so readers get "" when nothing was
     * stored.
     */
    private String vpcId = "";
    private String vSwitchId = "";
    @JsonIgnore
    private String sgId = "";
    /**
     * The stored address; getEndPoint hides it for outer-EIP deploy types, getRawEndPoint returns
     * it unchanged, and getSaslEndPoint derives its port-rewritten form from it.
     */
    private String endPoint;

    /**
     * Quota text that KafkaInstanceQuota parses on every limit getter; no parsed result is kept on
     * this object.
     */
    private String quota;

    private String zoneId;

    private String backupZoneId;

    @JsonIgnore
    private String specDetail;

    @JsonIgnore
    private String specName;

    /**
     * Used as the source for ioMaxSpec when that is still null, and passed with it to the read and
     * write IO helpers.
     */
    private Integer ioMax;

    /**
     * Lazily derived from ioMax and the spec type by getIoMaxSpec on first read, then kept.
     */
    private String ioMaxSpec;

    private Integer diskType;

    private Integer diskSize;

    private Integer msgRetain;

    /**
     * When null, getOffsetRetain falls back to the value held in the extension JSON.
     */
    private Integer offsetRetain;

    private Integer ordTime;

    private String topicRebalanceStatus;

    @JsonIgnore
    private String nodeStatuses;

    @JsonIgnore
    private String instanceExt;

    private String deployModule;

    private String specType;

    private String upgradeInfo;

    @JsonIgnore
    private String agentInfo;

    private Integer autoCreateTopics;
    private Integer allowConnector;

    private boolean needUpgradeService;

    private boolean canSmallUpgrade;

    private boolean canBigUpgrade;

    private boolean canUpgradeConfig;
    private boolean canUpgradeInstance;

    private boolean completeOrder;

    private Integer logicStatus;

    private Long topicCount;
    private Long groupCount;
    private Integer domainEnabled;

    /**
     * An empty or null value means the default channel, as applied by getChannel.
     */
    private String channel;

    private KafkaInstanceVipInfo vipInfo;

    //分层存储空间大小
    private Integer tieredStoreSize;

    /**
     * Package-private cache; getCommodityCode fills it from paidType on first use and returns it
     * from then on.
     */
    KafkaCommodityCode commodityCode;

    private DeployEnvEnum deployEnv;

    public DeployEnvEnum getDeployEnv() {
        return deployEnv;
    }

    public void setDeployEnv(DeployEnvEnum deployEnv) {
        this.deployEnv = deployEnv;
    }

    /**
     * Falls back to the default channel name so callers passing the result to
     * OnsChannelEnum.valueOf always get a constant name when nothing was stored.
     */
    public String getChannel() {
        if (StringUtils.isNotEmpty(channel)) {
            return channel;
        }
        return OnsChannelEnum.ALIYUN.name();
    }

    public String getConfigs() {
        return configs;
    }

    public void setConfigs(String configs) {
        this.configs = configs;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getBackupZoneId() {
        return backupZoneId;
    }

    public void setBackupZoneId(String backupZoneId) {
        this.backupZoneId = backupZoneId;
    }

    public Long getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(Long topicCount) {
        this.topicCount = topicCount;
    }

    public Long getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(Long groupCount) {
        this.groupCount = groupCount;
    }

    /**
     * Same value as getTopicNumOfReal: the topic count parsed from quota, without the
     * private-channel or doubling rules of getTopicNumForLimit.
     */
    public Integer getTopicNumLimit() {
        return getTopicNumOfReal();
    }

    public Integer getTopicNumOfReal() {
        return KafkaInstanceQuota.getTopicNumLimitFromQuota(quota);
    }

    public Integer getTopicNumForLimit() {
        // Private channel returns null, meaning no topic limit is applied. Otherwise the quota
        // count is doubled when KafkaInstanceUtil.shouldDoubleQuota accepts specType, e.g. a quota
        // of 50 topics gives a limit of 100. A stored channel that is not an OnsChannelEnum name
        // makes valueOf throw IllegalArgumentException.
        if (OnsChannelEnum.PRIVATE == OnsChannelEnum.valueOf(getChannel())) {
            return null;
        } else {
            if (KafkaInstanceUtil.shouldDoubleQuota(specType)) {
                return getTopicNumOfReal() * 2;
            } else {
                return getTopicNumOfReal();
            }
        }
    }

    public Integer getConsumerGroupNumLimit() {
        // Mirrors getTopicNumForLimit for consumer groups: null on the private channel, the
        // quota's group count otherwise, doubled when shouldDoubleQuota accepts specType.
        if (OnsChannelEnum.PRIVATE == OnsChannelEnum.valueOf(getChannel())) {
            return null;
        } else {
            if (KafkaInstanceUtil.shouldDoubleQuota(specType)) {
                return getConsumerGroupNumOfReal() * 2;
            } else {
                return getConsumerGroupNumOfReal();
            }
        }
    }

    public Integer getConsumerGroupNumOfReal() {
        return KafkaInstanceQuota.getGroupNumLimitFromQuota(quota);
    }

    public Integer getTopicNumOfBuy() {
        // May be null; getGroupNumOfBuy checks for that and passes the null through.
        return KafkaInstanceQuota.getTopicNumLimitOfBuyFromQuotaDefaultNull(quota);
    }

    /**
     * 购买的消费组数目为购买的topic数目的2倍
     */
    public Integer getGroupNumOfBuy() {
        // Null stays null instead of failing on unboxing; otherwise the bought topic count is
        // multiplied by GROUP_WEIGHT. Quota is parsed twice here, once for the check and once for
        // the product.
        if (getTopicNumOfBuy() == null) {
            return null;
        }
        return getTopicNumOfBuy() * KafkaInstanceQuota.GROUP_WEIGHT;
    }

    public Integer getPartitionNumLimit() {
        return KafkaInstanceQuota.getPartitionNumLimitFromQuotaDefaultNull(quota);
    }

    public Integer getMaxMessageMByte() {
        // Defaults to 1 when the extension holds no value; the extension is parsed once for the
        // check and again for the return.
        if (findKafkaInstanceExt().findMaxMessageMByteValue() != null) {
            return findKafkaInstanceExt().findMaxMessageMByteValue();
        } else {
            return 1;
        }
    }

    /**
     * 拿到上一次部署时的配置
     */
    public Integer getLastMaxMessageMByte() {
        if (findKafkaInstanceExt().findLastMaxMessageMByteValue() != null) {
            return findKafkaInstanceExt().findLastMaxMessageMByteValue();
        } else {
            return null;
        }
    }

    /**
     * 拿到上一次部署时的配置
     */
    public Integer getLastMsgRetain() {
        // Returns null, not a default, when the extension has no recorded value from the previous
        // deploy.
        if (findKafkaInstanceExt().findLastMsgRetainValue() != null) {
            return findKafkaInstanceExt().findLastMsgRetainValue();
        } else {
            return null;
        }
    }

    /**
     * 得到上一次部署时的部署类型
     */
    public Integer getLastDeployType() {
        // Reads the deployType entry of the stored deploy parameters; a present but non-numeric
        // entry makes Integer.valueOf throw NumberFormatException.
        Map<String, String> deployParam = findKafkaInstanceExt().findSomeDeployParam();
        if (deployParam != null && deployParam.containsKey("deployType")) {
            return Integer.valueOf(deployParam.get("deployType"));
        } else {
            return null;
        }
    }

    public Integer getBandwidth() {
        // Bandwidth only exists for the EIP deploy module; other modules and an empty stored value
        // both give 0. A non-numeric stored value makes parseInt throw.
        if (StringUtils.isNotEmpty(deployModule)
            && KafkaDeployModuleEnum.nameOf(deployModule) == KafkaDeployModuleEnum.EIP) {
            return StringUtils.isEmpty(findKafkaInstanceExt().findEipBandWidth()) ? 0 : Integer.parseInt(findKafkaInstanceExt().findEipBandWidth());
        } else {
            return 0;
        }
    }

    public String getUsername() {
        // Credentials come from the extension only for SSL-capable deploy types with ACL off;
        // otherwise an empty string is returned, never null.
        if (KafkaInstanceUtil.isSupportSSL(getDeployType()) && !isAclEnabled()) {
            return findKafkaInstanceExt().findUsernameValue();
        } else {
            return "";
        }
    }

    public String getPassword() {
        if (KafkaInstanceUtil.isSupportSSL(getDeployType()) && !isAclEnabled()) {
            return findKafkaInstanceExt().findPasswordValue();
        } else {
            return "";
        }
    }

    public String getSslEndPoint() {
        // An empty string for deploy types without SSL support, else the SSL endpoint kept in the
        // extension.
        if (KafkaInstanceUtil.isSupportSSL(getDeployType())) {
            return findKafkaInstanceExt().findSSLEndPointValue();
        } else {
            return "";
        }
    }

    public String getSaslEndPoint() {
        // With ACL on, the SASL endpoint is the plain endpoint with every occurrence of 9092
        // changed to 9094, e.g. "a:9092,b:9092" becomes "a:9094,b:9094"; ACL off or no endpoint
        // gives an empty string.
        if (endPoint != null && isAclEnabled()) {
            return endPoint.replaceAll("9092", "9094");
        } else {
            return "";
        }
    }

    public boolean isAclEnabled() {
        return findKafkaInstanceExt().isEnableACL();
    }

    public Map<String, String> getPublicEndPointMapping() {
        // The null check comes before the KafkaInstanceUtil call, and only VPC-with-IP-mapping
        // deploy types expose the mapping held in the extension.
        if (deployType == null) {
            return null;
        }
        if (KafkaInstanceUtil.isVPCAndIPMapping(getDeployType())) {
            return findKafkaInstanceExt().findPublicEndPointMappingValue();
        } else {
            return null;
        }
    }

    public String getDeployTypeName() {
        // Enum lookups by code, guarded so that a missing code gives null instead of a lookup on
        // null.
        return deployType == null ? null : KafkaDeployTypeEnum.valueOf(deployType).getDesc();
    }

    public String getDiskTypeName() {
        return diskType == null ? null : KafkaDiskTypeEnum.valueOf(diskType).getDesc();
    }

    public String getDiskCategoryName() {
        return diskType == null ? null : KafkaDiskTypeEnum.valueOf(diskType).getName();
    }

    public KafkaInstanceExt findKafkaInstanceExt() {
        // Parses instanceExt each time; when toObject yields an empty Optional, an empty extension
        // from create() is used, so callers never receive null.
        return KafkaInstanceExt.toObject(instanceExt).orElse(KafkaInstanceExt.create());
    }

    public Integer getMsgRetain() {
        return msgRetain;
    }

    public void setMsgRetain(Integer msgRetain) {
        this.msgRetain = msgRetain;
    }

    /**
     * The value set on this object, else the one kept in the extension.
     */
    public Integer getOffsetRetain() {
        return offsetRetain != null ? offsetRetain : findKafkaInstanceExt().findOffsetRetainValue();
    }

    public void setOffsetRetain(Integer offsetRetain) {
        this.offsetRetain = offsetRetain;
    }

    public Integer getIoMax() {
        return ioMax;
    }

    public void setIoMax(Integer ioMax) {
        this.ioMax = ioMax;
    }

    public Integer getDiskType() {
        return diskType;
    }

    public void setDiskType(Integer diskType) {
        this.diskType = diskType;
    }

    public Integer getDiskSize() {
        return diskSize;
    }

    public void setDiskSize(Integer diskSize) {
        this.diskSize = diskSize;
    }

    public Integer getOrdTime() {
        return ordTime;
    }

    public void setOrdTime(Integer ordTime) {
        this.ordTime = ordTime;
    }

    public boolean isCanSmallUpgrade() {
        return canSmallUpgrade;
    }

    public void setCanSmallUpgrade(boolean canSmallUpgrade) {
        this.canSmallUpgrade = canSmallUpgrade;
    }

    public boolean isCanBigUpgrade() {
        return canBigUpgrade;
    }

    public void setCanBigUpgrade(boolean canBigUpgrade) {
        this.canBigUpgrade = canBigUpgrade;
    }

    public String getServiceStatusName() {
        // Without an expiry time there is no status name at all, even if serviceStatus is set.
        if (this.expiredTime == null) {
            return null;
        }
        Date expiredTime = new Date(this.expiredTime.getTime());
        Date now = new Date();
        // Expired wins first; otherwise an expiry within the next seven days gives the
        // expiring-soon label, e.g. an expiry three days away falls before now plus seven days.
        if (now.after(expiredTime)) {
            return "已过期";
        } else if (DateUtils.addDays(now, 7).after(expiredTime)) {
            return "即将过期";
        }
        // Only instances more than seven days from expiry report their stored service status
        // description.
        return InstanceStatusEnum.valueOf(serviceStatus).getDesc();
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPaidType() {
        return paidType;
    }

    public KafkaPaidTypeEnum getPaidTypeEnum() {
        return paidType == null ? null : KafkaPaidTypeEnum.valueOf(paidType);
    }

    public void setPaidType(Integer paidType) {
        this.paidType = paidType;
    }

    public Integer getFuncType() {
        return funcType;
    }

    public void setFuncType(Integer funcType) {
        this.funcType = funcType;
    }

    public Integer getDeployType() {
        return deployType;
    }

    public void setDeployType(Integer deployType) {
        this.deployType = deployType;
    }

    public Timestamp getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }

    public Timestamp getExpiredTime() {
        return expiredTime;
    }

    public boolean hasExpired() {
        // Expects expiredTime to be set; the result is true only once the current time is strictly
        // after it.
        Date expiredTime = new Date(this.getExpiredTime().getTime());
        Date now = new Date();
        return now.after(expiredTime) ? true : false;
    }

    public void setExpiredTime(Timestamp expiredTime) {
        this.expiredTime = expiredTime;
    }

    public Timestamp getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(Timestamp modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public Integer getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(Integer serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public InstanceStatusEnum getServiceStatusEnum() {
        return serviceStatus == null ? null : InstanceStatusEnum.valueOf(serviceStatus);
    }


    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public Integer getOwnerType() {
        return ownerType;
    }

    public AliyunUidTypeEnum getUidType() {
        return  ownerType == null ? null : AliyunUidTypeEnum.get(ownerType);
    }

    public void setOwnerType(int ownerType) {
        this.ownerType = ownerType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getRmqCluster() {
        return rmqCluster;
    }

    public void setRmqCluster(String rmqCluster) {
        this.rmqCluster = rmqCluster;
    }

    public String getEndPoint() {
        // Null deployType gives null, and outer-EIP deploy types get an empty string; use
        // getRawEndPoint to read the stored value regardless.
        if (deployType == null) {
            return null;
        }
        if (KafkaInstanceUtil.isOuterEip(deployType)) {
            return "";
        }
        return endPoint;
    }

    public String getRawEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getZkConnect() {
        // Rewrites the stored connect string through ZK.zkVip2Direct for this region;
        // getRawZkConnect returns the stored form.
        return ZK.zkVip2Direct(zkConnect, getRegionId());
    }

    public void setZkConnect(String zkConnect) {
        this.zkConnect = zkConnect;
    }

    public String getVpcId() {
        return vpcId;
    }

    public void setVpcId(String vpcId) {
        this.vpcId = vpcId;
    }

    public String getRmqPrefix() {
        return rmqPrefix;
    }

    public void setRmqPrefix(String rmqPrefix) {
        this.rmqPrefix = rmqPrefix;
    }

    /**
     * @return Local_ + RmqPrefix
     */
    @JsonIgnore
    public String getLocalKafkaRmqPrefix() {
        return "Local_" + rmqPrefix;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public int getPrefixLen() {
        // Guards against a prefix set to null, which the empty-string default alone does not
        // cover.
        if (getRmqPrefix() != null) {
            return getRmqPrefix().length();
        } else {
            return 0;
        }
    }

    public String getvSwitchId() {
        return vSwitchId;
    }

    public void setvSwitchId(String vSwitchId) {
        this.vSwitchId = vSwitchId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getSpecDetail() {
        return specDetail;
    }

    public void setSpecDetail(String specDetail) {
        this.specDetail = specDetail;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getNodeStatuses() {
        return nodeStatuses;
    }

    public void setNodeStatuses(String nodeStatuses) {
        this.nodeStatuses = nodeStatuses;
    }

    public List<NodeStatus> findNodeStatuses() {
        // Returns null both when nothing is stored and when parsing fails, so callers cannot tell
        // the two apart.
        try {
            if (null == getNodeStatuses()) {
                return null;
            }
            return JSON.parseArray(getNodeStatuses(), NodeStatus.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String getSgId() {
        return sgId;
    }

    public void setSgId(String sgId) {
        this.sgId = sgId;
    }

    public Integer getAutoRenew() {
        return autoRenew;
    }

    public void setAutoRenew(Integer autoRenew) {
        this.autoRenew = autoRenew;
    }

    public String getInstanceExt() {
        return instanceExt;
    }

    public void setInstanceExt(String instanceExt) {
        this.instanceExt = instanceExt;
    }

    public String getDeployModule() {
        // An empty or null module reads as the VPC module name.
        if (StringUtils.isEmpty(deployModule)) {
            return KafkaDeployModuleEnum.VPC.getName();
        } else {
            return deployModule;
        }
    }

    public void setDeployModule(String deployModule) {
        this.deployModule = deployModule;
    }

    public String getSpecType() {
        return specType;
    }

    public String getSpecTypeWithDefault() {
        // Falls back to the NORMAL spec name for empty values, while getSpecType returns the
        // stored value unchanged.
        return StringUtils.isEmpty(specType) ? InstanceSpecTypeEnum.NORMAL.getName() : specType;
    }

    public void setSpecType(String specType) {
        this.specType = specType;
    }

    @JsonIgnore
    public String getRawZkConnect() {
        return zkConnect;
    }

    public void setUpgradeInfo(String upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
    }

    public String getUpgradeServiceUsername() {
        // Empty string when there is no upgrade info or it has no username;
        // getUpgradeServiceTelephone applies the same rule to the telephone.
        UpgradeInfoDo upgradeInfoDo = findUpgradeInfo();
        if (null != upgradeInfoDo && null != upgradeInfoDo.getUpgradeServiceUsername()) {
            return upgradeInfoDo.getUpgradeServiceUsername();
        } else {
            return "";
        }
    }

    public String getUpgradeServiceTelephone() {
        UpgradeInfoDo upgradeInfoDo = findUpgradeInfo();
        if (null != upgradeInfoDo && null != upgradeInfoDo.getUpgradeServiceTelephone()) {
            return upgradeInfoDo.getUpgradeServiceTelephone();
        } else {
            return "";
        }
    }

    public boolean isNeedUpgradeService() {
        return needUpgradeService;
    }

    public void setNeedUpgradeService(boolean needUpgradeService) {
        this.needUpgradeService = needUpgradeService;
    }

    public UpgradeInfoDo findUpgradeInfo() {
        // Parses upgradeInfo on every call, so each of the two upgrade getters parses it
        // separately.
        return JSON.parseObject(upgradeInfo, UpgradeInfoDo.class);
    }

    public boolean isCompleteOrder() {
        return completeOrder;
    }

    public void setCompleteOrder(boolean completeOrder) {
        this.completeOrder = completeOrder;
    }

    public boolean isCanUpgradeConfig() {
        return canUpgradeConfig;
    }

    public void setCanUpgradeConfig(boolean canUpgradeConfig) {
        this.canUpgradeConfig = canUpgradeConfig;
    }

    public boolean isCanUpgradeInstance() {
        return canUpgradeInstance;
    }

    public void setCanUpgradeInstance(boolean canUpgradeInstance) {
        this.canUpgradeInstance = canUpgradeInstance;
    }

    public Integer getLogicStatus() {
        return logicStatus;
    }

    public void setLogicStatus(Integer logicStatus) {
        this.logicStatus = logicStatus;
    }

    public String getTopicRebalanceStatus() {
        return topicRebalanceStatus;
    }

    public void setTopicRebalanceStatus(String topicRebalanceStatus) {
        this.topicRebalanceStatus = topicRebalanceStatus;
    }

    public String getAgentInfo() {
        return agentInfo;
    }

    public Optional<AgentInfo> getAgentInfoBean() {
        // Empty Optional for empty or null text; otherwise the parsed AgentInfo is wrapped.
        if (StringUtils.isNotEmpty(agentInfo)) {
            return Optional.of(JSON.parseObject(agentInfo, AgentInfo.class));
        } else {
            return Optional.empty();
        }
    }

    public void setAgentInfo(String agentInfo) {
        this.agentInfo = agentInfo;
    }

    public Integer getAutoCreateTopics() {
        return autoCreateTopics;
    }

    public void setAutoCreateTopics(Integer autoCreateTopics) {
        this.autoCreateTopics = autoCreateTopics;
    }

    public Integer getAllowConnector() {
        return allowConnector;
    }

    public void setAllowConnector(Integer allowConnector) {
        this.allowConnector = allowConnector;
    }

    public String getConsoleNameserver() {
        return consoleNameserver;
    }

    public void setConsoleNameserver(String consoleNameserver) {
        this.consoleNameserver = consoleNameserver;
    }

    public String getKafkaNameserver() {
        return kafkaNameserver;
    }

    public void setKafkaNameserver(String kafkaNameserver) {
        this.kafkaNameserver = kafkaNameserver;
    }

    public String getSecurityGroup() {
        // A user-specified ENI security group takes priority, and the user security group id is
        // used only when it is null or empty. The local variable shadows the sgId field, which
        // this method does not read.
        String sgId = KafkaInstanceUtil.getUserSpecifiedEniSg(this);
        if (sgId == null || sgId.isEmpty()) {
            sgId = KafkaInstanceUtil.getUserSgId(this);
        }
        return sgId;
    }

    public String getKmsKeyId() {
        return KafkaInstanceUtil.getKmsKeyId(this);
    }

    public Set<String> getDeployedZones() {
        // Collects the distinct zoneId of every node entry, e.g. three nodes spread over two zones
        // give a set of two. Any exception while parsing or reading falls back to a set holding
        // just zoneId.
        Set<String> zoneIdSet = new HashSet<>();
        try {
            JSONArray jsonArray = JSON.parseArray(nodeStatuses);
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                zoneIdSet.add(jsonObject.getString("zoneId"));
            }
        } catch (Exception e) {
            zoneIdSet.add(zoneId);
        }
        return zoneIdSet;
    }

    public Integer getIoMaxRead() {
        // Passes the ioMaxSpec field, not getIoMaxSpec, so a spec not yet derived reaches
        // IoMaxUtil as null together with ioMax; getIoMaxWrite does the same.
        return IoMaxUtil.getIoMaxRead(ioMaxSpec, ioMax);
    }

    public Integer getIoMaxWrite() {
        return IoMaxUtil.getIoMaxWrite(ioMaxSpec, ioMax);
    }

    public void setIoMaxSpec(String ioMaxSpec) {
        this.ioMaxSpec = ioMaxSpec;
    }

    public String getIoMaxSpec() {
        // On first read the spec is derived from ioMax and the spec type, with a default type when
        // specType is null, and stored in the field for later calls.
        if (ioMaxSpec == null) {
            ioMaxSpec = IoMaxUtil.getIoMaxSpecificByIoMax(
                ioMax, InstanceSpecTypeEnum.nameOfIfNullThenDefault(specType));
        }

        // Each call passes the stored spec through fixIoMaxSpec; the corrected result is returned
        // but not written back.
        return IoMaxUtil.fixIoMaxSpec(ioMaxSpec,
                InstanceSpecTypeEnum.nameOfIfNullThenDefault(specType));
    }

    public KafkaInstanceVipInfo getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(KafkaInstanceVipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }

    public Timestamp getDeployTime() {
        return deployTime;
    }

    public void setDeployTime(Timestamp deployTime) {
        this.deployTime = deployTime;
    }

    public Timestamp getReleaseTime() {
        return releaseTime;
    }

    public String getAllConfigs() {
        // Empty string when the parsed configs hold no map; otherwise the map is serialized back
        // to JSON text.
        KafkaInstanceConfigs kafkaInstanceConfigs = KafkaInstanceConfigs.fromJson(getConfigs());
        if (null == kafkaInstanceConfigs.getAllConfigs()) {
            return "";
        } else {
            return JSON.toJSONString(kafkaInstanceConfigs.getAllConfigs());
        }
    }

    public Integer getTieredStoreSize() {
        return tieredStoreSize;
    }

    public void setTieredStoreSize(Integer tieredStoreSize) {
        this.tieredStoreSize = tieredStoreSize;
    }

    public void setCommodityCode(KafkaCommodityCode commodityCode) {
        this.commodityCode = commodityCode;
    }

    /**
     * Excluded from fastjson and Jackson serialization, so serializing an object whose ownerType
     * is null does not throw from here.
     */
    @JSONField(serialize = false)
    @JsonIgnore
    public boolean isIntl() throws KafkaException {
        // ownerType is required to tell international accounts apart; a null value is reported as
        // a system error rather than treated as domestic.
        if (ownerType == null) {
            throw new KafkaException(KafkaStatusEnum.ONS_SYSTEM_ERROR, "ownerType is null");
        }
        return ownerType == AliyunUidTypeEnum.INTL.getValue();
    }


    public KafkaCommodityCode getCommodityCode() throws KafkaException {
        // A value set directly or computed earlier is returned as is, without checking paidType
        // again.
        if (commodityCode != null) {
            return commodityCode;
        }

        // Derived from paid type and account region, then cached; isIntl throws KafkaException
        // here when ownerType is null.
        if (paidType != null) {
            commodityCode = KafkaCommodityCode.getFromPaidType(KafkaPaidTypeEnum.valueOf(paidType), isIntl());
            return commodityCode;
        }

        return null;
    }

    public boolean isAutoCreateGroupEnable() {
        // Read from the extension on each call; no value is stored on this object.
        return findKafkaInstanceExt().findAutoCreateGroup();
    }

    @JSONField(serialize = false)
    @JsonIgnore
    public String getUserSgId(){
        // Reads eniInfo.eniSgId from the first node entry, so it needs nodeStatuses to be a
        // non-empty array whose first element has eniInfo. It is kept out of serialization like
        // isIntl.
        JSONArray jsonArray = JSON.parseArray(getNodeStatuses());
        return jsonArray.getJSONObject(0).getJSONObject("eniInfo").getString("eniSgId");
    }

    public Integer getDomainEnabled() {
        return domainEnabled;
    }

    public void setDomainEnabled(Integer domainEnabled) {
        this.domainEnabled = domainEnabled;
    }

    /**
     * 获取topic分区上限值
     * @return topic分区上限值
     */
    public Integer getMaxPartitionNum() {
        // The limit is decided by the CommonDiamondProperty singleton from this whole instance,
        // not by any field alone.
        return CommonDiamondProperty.getInstance().getMaxPartitionNum(this);
    }

    @Override
    public String toString() {
        // Serializes through the getters, so derived values run here too, including the lazy fills
        // in getIoMaxSpec and getCommodityCode.
        return JSON.toJSONString(this);
    }
}
