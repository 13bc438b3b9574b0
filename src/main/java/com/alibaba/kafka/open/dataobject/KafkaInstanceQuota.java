/*
 * Holds an instance's topic, group (subscription) and partition limits in one of two layouts.
 * Version 0 stores the three totals directly. Version 1 stores base values copied from a
 * QuotaInfoDo, a bought topic count and per-item extras, and its getters derive the totals from
 * those. The static helpers parse a stored JSON string and read one value with a fallback.
 * convertToVersion1 rewrites a version 0 quota into version 1, and updateVersion1Quota and
 * checkForUse reject anything else, so conversion must come first.
 */
package com.alibaba.kafka.open.dataobject;

import com.alibaba.fastjson.JSON;
import com.alibaba.kafka.open.enums.KafkaStatusEnum;
import com.alibaba.kafka.open.exception.KafkaException;
import com.alibaba.kafka.open.util.Simples;

import org.apache.commons.lang3.StringUtils;

public class KafkaInstanceQuota {
    /**
     * Partitions granted per bought topic above the base topic count; checkForUse also divides
     * spare partitions by it.
     */
    public static final int PARTITION_WEIGHT = 16;
    /**
     * Groups granted per bought topic above the base topic count, used the same way as
     * PARTITION_WEIGHT.
     */
    public static final Integer GROUP_WEIGHT = 2;
    
    /**
     * The no-argument constructor derives its base partitions (50 × 16 = 800) and base groups (50
     * × 2 = 100) from this limit.
     */
    private final static Integer DEFAULT_TOPIC_LIMIT = 50;
    
    private final static Integer VERSION_0 = 0;
    private final static Integer VERSION_1 = 1;
    
    // for quota_version = 1, topic_num = buy_count + add_count, other item can be get by limit_matrix, topic_buy_count and topic_add_count
    private transient Integer topicNum;
    private transient Integer subscriptionNum;// 订阅关系数
    private transient Integer partitionNum;

    private Integer topicNumOfBuy;// bought topic num, also used to convert old quota to new V1 quota
    
    // limit_matrix
    private Integer version;// 资源限制版本
    private Integer basePartitionNum;// 基础分区数
    private Integer baseSubscriptionNum;// 基础订阅关系数
    private Integer baseTopicNum;// 基础TOPIC数
    
    private Integer addPartitionNum;// 新增分区数
    private Integer addSubscriptionNum;// 新增订阅关系数
    private Integer addTopicNum;// 新增TOPIC数
    
    private Long diskSize;// 弹性空间
    /**
     * Extra disk on top of diskSize; addFreeDiskSize only ever raises it.
     */
    private Long addDiskSize;// 弹性空间
    
    // Quota version 0 constractor
    public KafkaInstanceQuota() {
        // Starts as version 0 with the defaults as base values; the totals stay null, so the
        // static readers fall back to their defaults until the totals are set.
        setVersion(VERSION_0);
        setBaseTopicNum(DEFAULT_TOPIC_LIMIT);
        setBasePartitionNum(DEFAULT_TOPIC_LIMIT * PARTITION_WEIGHT);
        setBaseSubscriptionNum(DEFAULT_TOPIC_LIMIT * GROUP_WEIGHT);
        setAddTopicNum(0);
        setAddPartitionNum(0);
        setAddSubscriptionNum(0);
        
        setTopicNumOfBuy(null);
        setTopicNum(null);
        setPartitionNum(null);
        setSubscriptionNum(null);
    }
    
    /**
     * A new version 1 quota has no extras, so its totals come only from the spec and the bought
     * topic count.
     */
    public KafkaInstanceQuota(QuotaInfoDo basicQuotaInfoDo, int topicNumOfBuy) {
        setVersion(VERSION_1);
        apiUpdateBasicConf(basicQuotaInfoDo);
        setAddTopicNum(0);
        setAddPartitionNum(0);
        setAddSubscriptionNum(0);
        setTopicNumOfBuy(topicNumOfBuy);
        
        setTopicNum(null);
        setPartitionNum(null);
        setSubscriptionNum(null);
    }
    
    /**
     * Shared by the version 1 constructor and convertToVersion1; the spec's getters must not
     * return null where the version 1 getters later unbox these fields.
     */
    private void apiUpdateBasicConf(QuotaInfoDo basicQuotaInfoDo) {
        baseTopicNum = basicQuotaInfoDo.getMaxTopicNum();
        baseSubscriptionNum = basicQuotaInfoDo.getMaxGroupNum();
        basePartitionNum = basicQuotaInfoDo.getMaxPartitionNum();
    }
    
    public static String fromQuotaInfoToJson(int topicNum, int partitionNum, int subscriptionNum, int topicNumOfBuy){
        KafkaInstanceQuota kafkaInstanceQuota = new KafkaInstanceQuota();
        kafkaInstanceQuota.setTopicNum(topicNum);
        kafkaInstanceQuota.setPartitionNum(partitionNum);
        kafkaInstanceQuota.setSubscriptionNum(subscriptionNum);
        kafkaInstanceQuota.setTopicNumOfBuy(topicNumOfBuy);
        return JSON.toJSONString(kafkaInstanceQuota);
    }
    
    /**
     * Returns null when the string is empty, the parse gives null or no limit is present; for
     * version 1 JSON the value is derived by getPartitionNum.
     */
    public static Integer getPartitionNumLimitFromQuotaDefaultNull(String quota){
        if (StringUtils.isNotEmpty(quota)) {
            KafkaInstanceQuota quotaBean = Simples.parseObjectIfExceptionThenNull(quota, KafkaInstanceQuota.class);
            if (quotaBean != null && quotaBean.getPartitionNum() != null) {
                return quotaBean.getPartitionNum();
            }
        }
        // default null
        return null;
    }
    
    /**
     * Same lookup for topics, but falls back to DEFAULT_TOPIC_LIMIT (50) instead of null.
     */
    public static Integer getTopicNumLimitFromQuota(String quota){
        if (StringUtils.isNotEmpty(quota)) {
            KafkaInstanceQuota quotaBean = Simples.parseObjectIfExceptionThenNull(quota, KafkaInstanceQuota.class);
            if (quotaBean != null && quotaBean.getTopicNum() != null) {
                return quotaBean.getTopicNum();
            }
        }
        // default 50
        return DEFAULT_TOPIC_LIMIT;
    }

    /**
     * Same lookup for groups, falling back to 50 × 2 = 100.
     */
    public static Integer getGroupNumLimitFromQuota(String quota) {
        if (StringUtils.isNotEmpty(quota)) {
            KafkaInstanceQuota quotaBean = Simples.parseObjectIfExceptionThenNull(quota, KafkaInstanceQuota.class);
            if (quotaBean != null && quotaBean.getSubscriptionNum() != null) {
                return quotaBean.getSubscriptionNum();
            }
        }
        // default 100
        return DEFAULT_TOPIC_LIMIT * GROUP_WEIGHT;
    }
    
    /**
     * This and the next two lookups return the stored field as it is, or null when it is missing.
     */
    public static Integer getTopicNumLimitOfBuyFromQuotaDefaultNull(String quota){
        if (StringUtils.isNotEmpty(quota)) {
            KafkaInstanceQuota quotaBean = Simples.parseObjectIfExceptionThenNull(quota, KafkaInstanceQuota.class);
            if (quotaBean != null && quotaBean.getTopicNumOfBuy() != null) {
                return quotaBean.getTopicNumOfBuy();
            }
        }
        // default null
        return null;
    }

    public static Integer getQuotaVersionFromQuotaDefaultNull(String quota){
        if (StringUtils.isNotEmpty(quota)) {
            KafkaInstanceQuota quotaBean = Simples.parseObjectIfExceptionThenNull(quota, KafkaInstanceQuota.class);
            if (quotaBean != null && quotaBean.getVersion() != null) {
                return quotaBean.getVersion();
            }
        }
        // default null
        return null;
    }
    
    public static Integer getAddGroupNumFromQuotaDefaultNull(String quota) {
        if (StringUtils.isNotEmpty(quota)) {
            KafkaInstanceQuota quotaBean = Simples.parseObjectIfExceptionThenNull(quota, KafkaInstanceQuota.class);
            if (quotaBean != null && quotaBean.getAddSubscriptionNum() != null) {
                return quotaBean.getAddSubscriptionNum();
            }
        }
        // default null
        return null;
    }
    
    // convert other quota version to version 1, parameter can be null when it's newest version
    public void convertToVersion1(QuotaInfoDo basicQuotaInfoDo) throws KafkaException {
        // has been newest
        if (VERSION_1.equals(version)) {
            return;
        }
        
        // A quota that is not version 1 needs the spec to rebuild its base values, so a null spec
        // is rejected with ONS_SYSTEM_ERROR.
        if (basicQuotaInfoDo == null) {
            // should not be there
            throw new KafkaException(KafkaStatusEnum.ONS_SYSTEM_ERROR, "unknow quota version: " + toString());
        }
        else {
            // Only version 0 can be converted; any other value, null included, reaches the
            // exception below.
            if (VERSION_0.equals(version)) {
                // Base values come from the current spec, replacing the version 0 defaults, and
                // any null totals below fall back to these bases.
                apiUpdateBasicConf(basicQuotaInfoDo);
                
                if (topicNumOfBuy == null) {
                    topicNumOfBuy = baseTopicNum;
                }
                if (topicNum == null) {
                    topicNum = baseTopicNum;
                }
                if (partitionNum == null) {
                    partitionNum = basePartitionNum;
                }
                if (subscriptionNum == null) {
                    subscriptionNum = baseSubscriptionNum;
                }
                
                // Each extra is the old total minus what the bought count already implies, clamped
                // at 0. Example: with bases 50/100/800, bought 70 and totals 80/150/1200, the
                // extras are 10, 150 - 2×20 - 100 = 10 and 1200 - 16×20 - 800 = 80, and the
                // version 1 getters rebuild 80, 150 and 1200 from them.
                addTopicNum = Math.max(0, topicNum - topicNumOfBuy);
                addSubscriptionNum = Math.max(0, subscriptionNum - (GROUP_WEIGHT * (topicNumOfBuy - baseTopicNum)) - baseSubscriptionNum);
                addPartitionNum = Math.max(0, partitionNum - (PARTITION_WEIGHT * (topicNumOfBuy - baseTopicNum)) - basePartitionNum);
                // Cleared because the version 1 getters derive the totals and ignore these fields.
                topicNum = subscriptionNum = partitionNum = null;
                
                version = VERSION_1;
            }
            else {
                // invalid version, repair manually
                throw new KafkaException(KafkaStatusEnum.ONS_SYSTEM_ERROR, "unknow quota version: " + toString());
            }
        }
    }
    
    // update version 1 quota(also can be newest quota version)
    public void updateVersion1Quota(QuotaInfoDo basicQuotaInfoDo, int topicNumOfBuy) throws KafkaException {
        if (!VERSION_1.equals(version)) {
            // ERROR, should not be there
            throw new KafkaException(KafkaStatusEnum.ONS_SYSTEM_ERROR, "version error: " + toString());
        }
        
        // The extras are kept, so the totals move with the new spec and bought count; a null spec
        // throws NullPointerException here.
        setBaseTopicNum(basicQuotaInfoDo.getMaxTopicNum());
        setBasePartitionNum(basicQuotaInfoDo.getMaxPartitionNum());
        setBaseSubscriptionNum(basicQuotaInfoDo.getMaxGroupNum());

        setTopicNumOfBuy(topicNumOfBuy);
    }
    
    /**
     * Returns the spare room as {topics, groups, partitions}, with groups and partitions divided
     * by their weights and rounded down. A negative entry means usage is above the limit. Example:
     * groups 120 with 115 used gives floor(5/2) = 2.
     */
    public int[] checkForUse(double topicUsed, double groupUsed, double partitionUsed) throws KafkaException {
        if (!VERSION_1.equals(version)) {
            // ERROR, should not be there
            throw new KafkaException(KafkaStatusEnum.ONS_SYSTEM_ERROR, "version error: " + toString());
        }
        
        int topicDiff = (int) Math.floor(this.getTopicNum() - topicUsed);
        // Taking the floor rather than truncating keeps a deficit negative: partitions 970 with
        // 1000 used give -30/16 = -1.875, which becomes -2, not -1.
        int groupDiff = (int) Math.floor((this.getSubscriptionNum() - groupUsed) / GROUP_WEIGHT);
        int partitonDiff = (int) Math.floor((this.getPartitionNum() - partitionUsed) / PARTITION_WEIGHT);
        return new int[]{topicDiff, groupDiff, partitonDiff};
    }
    
    public void addFreeDiskSize(long originalDiskSize, int freePercent) {
    	// Long arithmetic, multiplying before dividing: 500 × 30 / 100 = 150. A negative size or
    	// percent is clamped to 0 on the next line.
    	long addDiskSize = originalDiskSize * freePercent / 100;
        addDiskSize = Math.max(addDiskSize, 0);
        setDiskSize(originalDiskSize);
        // The extra only grows: a later call with a smaller result keeps the earlier value, while
        // diskSize is always overwritten.
        if (null == this.addDiskSize || addDiskSize > this.addDiskSize) {
            setAddDiskSize(addDiskSize);
        }
    }
    
    public Integer getTopicNum() {
        // Version 1 returns bought plus extra (60 + 10 = 70); any other version returns the stored
        // field. In version 1 both must be non-null, or unboxing throws NullPointerException.
        return (VERSION_1.equals(version)) ? Integer.valueOf(topicNumOfBuy + addTopicNum) : topicNum;
    }

    /**
     * In version 1 getTopicNum ignores this field, and the same holds for the other two total
     * setters.
     */
    public void setTopicNum(Integer topicNum) {
        this.topicNum = topicNum;
    }

    public Integer getSubscriptionNum() {
        // Version 1: base groups plus 2 per bought topic above the base plus the extra, e.g. 100 +
        // 2 × (60 - 50) + 0 = 120.
        return (VERSION_1.equals(version)) ? Integer.valueOf(baseSubscriptionNum + (GROUP_WEIGHT * (topicNumOfBuy - baseTopicNum)) + addSubscriptionNum) : subscriptionNum;
    }

    public void setSubscriptionNum(Integer subscriptionNum) {
        this.subscriptionNum = subscriptionNum;
    }

    public Integer getPartitionNum() {
        // Version 1: base partitions plus 16 per bought topic above the base plus the extra, e.g.
        // 800 + 16 × 10 + 10 = 970.
        return (VERSION_1.equals(version)) ? Integer.valueOf(basePartitionNum + (PARTITION_WEIGHT * (topicNumOfBuy - baseTopicNum)) + addPartitionNum) : partitionNum;
    }

    public void setPartitionNum(Integer partitionNum) {
        this.partitionNum = partitionNum;
    }

    public Integer getTopicNumOfBuy() {
        return topicNumOfBuy;
    }

    public void setTopicNumOfBuy(Integer topicNumOfBuy) {
        this.topicNumOfBuy = topicNumOfBuy;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Integer getBasePartitionNum() {
        return basePartitionNum;
    }

    public void setBasePartitionNum(Integer basePartitionNum) {
        this.basePartitionNum = basePartitionNum;
    }

    public Integer getBaseSubscriptionNum() {
        return baseSubscriptionNum;
    }

    public void setBaseSubscriptionNum(Integer baseSubscriptionNum) {
        this.baseSubscriptionNum = baseSubscriptionNum;
    }

    public Integer getBaseTopicNum() {
        return baseTopicNum;
    }

    public void setBaseTopicNum(Integer baseTopicNum) {
        this.baseTopicNum = baseTopicNum;
    }

    public Integer getAddPartitionNum() {
        return addPartitionNum;
    }

    public void setAddPartitionNum(Integer addPartitionNum) {
        this.addPartitionNum = addPartitionNum;
    }

    public Integer getAddSubscriptionNum() {
        return addSubscriptionNum;
    }

    public void setAddSubscriptionNum(Integer addSubscriptionNum) {
        this.addSubscriptionNum = addSubscriptionNum;
    }

    public Integer getAddTopicNum() {
        return addTopicNum;
    }

    public void setAddTopicNum(Integer addTopicNum) {
        this.addTopicNum = addTopicNum;
    }

    public Long getDiskSize() {
        return diskSize;
    }

    public void setDiskSize(Long diskSize) {
        this.diskSize = diskSize;
    }

    public Long getAddDiskSize() {
        return addDiskSize;
    }

    public void setAddDiskSize(Long addDiskSize) {
        this.addDiskSize = addDiskSize;
    }
    
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
