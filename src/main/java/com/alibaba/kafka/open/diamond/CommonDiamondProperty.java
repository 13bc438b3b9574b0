/*
 * Holds one process-wide set of tunable limits, timeouts, feature switches, allow lists and
 * version strings, reached through getInstance and changed at run time through its setters.
 * Loading the class builds that instance from the field defaults and then constructs three
 * listener objects. Most settings are a plain field with a getter and a setter. A few
 * comma-separated strings also keep a parsed set, and two JSON strings keep a parsed object, each
 * rebuilt when its string is set. Some getters derive their result: per-owner or per-instance
 * lookups, lower bounds on small values, and sets rebuilt on first read while still empty.
 */
package com.alibaba.kafka.open.diamond;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.kafka.open.dataobject.KafkaInstanceDo;
import com.alibaba.kafka.open.diamond.json.FrontendBlockDiamondListener;
import com.alibaba.kafka.open.diamond.json.ViperChannelDiamondListener;
import com.alibaba.kafka.open.util.KafkaInstanceUtil;
import com.alibaba.kafka.open.util.OnsLoggerUtil;
import com.alibaba.kafka.open.util.ServerlessEnvMgr;
import com.alibaba.kafka.open.util.Simples;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

/**
 * Declares no constructor, so the implicit public no-argument constructor exists and code could
 * build a second instance. Values set on any such instance are not seen by callers of getInstance.
 * The parsed companions, such as the volatile sets, are replaced by a new object on each update
 * rather than changed in place. A reader that kept an older reference therefore holds a complete
 * but possibly stale view.
 */
public class CommonDiamondProperty {

    /**
     * Used only by the setters that load the group-charset user ids and the two JSON confs. It
     * records each incoming value and any parse failure.
     */
    private final static Logger logger = OnsLoggerUtil.ONS_REST_LOGGER;
    /**
     * Created during class initialization, before COMMA_SPLITTER is assigned, because static
     * initializers run in textual order. A field initializer must therefore not call a setter that
     * splits a string: during this constructor COMMA_SPLITTER is still null, and the call would
     * throw a NullPointerException. The field initializers below make no such call.
     */
    private final static CommonDiamondProperty INSTANCE = new CommonDiamondProperty();

    /**
     * The first call triggers class initialization if it has not happened yet, so by the time it
     * returns the static block has finished. A call made from inside those listener constructors
     * on the same thread still gets the assigned instance, because INSTANCE is set before the
     * static block runs.
     */
    public static CommonDiamondProperty getInstance() {
        return INSTANCE;
    }

    /**
     * Splits on commas, trims each piece and drops pieces that are empty after trimming. For
     * example, " a, ,b," yields [a, b], and a string of only commas yields an empty list. Every
     * set-building setter and lazy set getter below depends on it, so changing its options changes
     * how all of those lists are read.
     */
    private final static Splitter COMMA_SPLITTER  = Splitter.on(",").omitEmptyStrings().trimResults();

    static {
        // Runs once, after INSTANCE and COMMA_SPLITTER have been assigned. The created objects are
        // not kept, so only the effects of their constructors, which subscribe and load, matter.
        new KafkaCommonConfig();
        // These constructors run one after another on whichever thread first initializes the
        // class. If any of them throws, class initialization fails with
        // ExceptionInInitializerError. Every later use of the class in that JVM then fails with
        // NoClassDefFoundError, getInstance included.
        new FrontendBlockDiamondListener();
        new ViperChannelDiamondListener();
    }

    /**
     * Kept as a long, unlike the int timeouts that follow, and returned unchanged. No unit
     * conversion happens anywhere in this class.
     */
    private long tagTryLockTimeout = 3000L;

    /**
     * This cap and the other concurrency caps are stored by their setters with no bounds check, so
     * a zero or negative value set at run time reaches callers unchanged. Among the int getters,
     * only getListTagResourceCount and getMaxAsyncRequestTimeMs adjust the stored value before
     * returning it.
     */
    private int queryMaxConcurrency = 30;

    private int queryLastMessageMaxConcurrency = 30;

    private int updateTopicConfigMaxConcurrency = 30;

    private int maxDiskSizeForSmallSegmentBytes = 20000;

    private int resetOffsetMaxConcurrency = 10;

    /**
     * Message query caps come in two tiers. This default tier is 10 messages, 8192 bytes, and 0
     * download bytes. The professional tier further down is 30 messages and 10,485,760 bytes each
     * for query and download. Nothing in this class chooses between the tiers; each value has its
     * own getter.
     */
    private int maxQueryMessageNum = 10;

    private int maxQueryMessageByte = 8192;

    private int maxDownloadMessageByte = 0;

    private int maxQueryMessageNumForProfessional = 30;

    /**
     * 10 * 1024 * 1024 = 10,485,760, well inside int range. A product of 2048 * 1024 * 1024 or
     * more would wrap negative in int arithmetic, because it reaches 2^31.
     */
    private int maxQueryMessageByteForProfessional = 10 * 1024 * 1024;

    private int maxDownloadMessageByteForProfessional = 10 * 1024 * 1024;

    private int queryMessageLoopTimeout = 1500;

    private int searchMessageTimeout = 8000;

    /**
     * The cache-service consumer settings are independent ints read through their own getters. The
     * request default of 2000 is twice the session default of 1000 and four times the fetch
     * default of 500. The setters keep no ordering between them.
     */
    private int cacheServiceKafkaConsumerRequestTimeout = 2000;

    private int cacheServiceKafkaConsumerSessionTimeout = 1000;

    private int cacheServiceKafkaConsumerFetchMaxMs =  500;

    private int cacheServiceKafkaConsumerExpireTime = 60000;

    private int cacheServiceKafkaConsumerCleanTimeGap = 60;

    private int upgradeServiceNotifyGapHour = 24;

    private int cacheServiceKafkaGroupAdminExpireTime = 60000;

    private int cacheServiceKafkaGroupAdminCleanTimeGap = 60;

    private int kafkaInstanceDoCacheExpireTime = 60000;

    private int kafkaTopicInfoDoCacheExpireTime = 60000;

    /**
     * Returned as stored. A value set to zero or below is not corrected here, unlike the tag
     * resource count.
     */
    private int pageSize = 10000;

    private int kafkaInstanceDoMaxCacheNum = 1000;

    private int kafkaTopicInfoDoMaxCacheNum = 1000;

    /**
     * Both switches default to true and are plain booleans with no derived state.
     */
    private boolean useKafkaToResetOffset = true;

    private boolean useKafkaToQueryConsumerProgress = true;

    private int kafkaAdminClientGetResultTimeout = 1500;

    private int cacheServiceKafkaProducerSendTimeout = 1500;

    /**
     * Empty by default. It is stored and returned as the raw string with no parsed list, unlike
     * the agent region and instance-id fields that also keep a set.
     */
    private String upgradeInstanceBlacklist = "";

    private String upgradeInstanceTestPassList = "";

    /**
     * Holds two comma-separated version strings as one value. The getter returns the whole string,
     * so any matching against an instance version happens outside this class.
     */
    private String upgradeConfigOrInstanceForbiddenVersion = "8.0.10.2-4.4.7,8.0.10.2-4.4.7.1";//8.0.10.2-4.4.7 升级配置先禁用

    private int defaultPartitionNum = 12;

    private int minReplicationFactor = 3;

    /**
     * The global fallback of getMaxPartitionNum, returned whenever the instance is null, no
     * override is found, or an override fails to parse. The defaults 12 for partitions and 3 for
     * replication on the lines above are separate values, and no setter checks them against this
     * one.
     */
    private int maxPartitionNum = 48;

    /**
     * Read only by getMaxPartitionNum, through KafkaInstanceUtil.getValueByParseInfo keyed by
     * instance id. This class never parses the string itself, so its accepted format is whatever
     * that helper accepts.
     */
    private String maxPartitionNumByInstanceId = "alikafka_post-cn-7pp2d0l9400b:200;";

    /**
     * Per-owner counterpart of the previous field. getMaxPartitionNum consults it only after the
     * per-instance lookup yields nothing.
     */
    private String maxPartitionNumByOwner = "1000000000000001:600;";

    private int upgradeOrDowngradeDelayMs = 1000;

    // 单盘容量拆分最大升级到1X版本的盘容量
    private int maxDiskSizeUse1XVersion = 6000;

    // 8.x-4.4.3版本以上支持大的容量规格
    private String maxDiskSizeUnlimitVersion = "8.x-4.4.3";

    /**
     * Stored as an int count with no floor, unlike maxAsyncRequestTimeMs, whose getter raises
     * small values.
     */
    private int createConnectorTaskDelayMs = 15000;

    //支持正式实例部署集控的region列表
    private String normandySupportNormalRegionIds="cn-hangzhou,cn-shanghai,cn-shanghai,cn-qingdao,cn-zhangjiakou,cn-huhehaote,cn-shenzhen,ap-southeast-1";

    //支持高级版部署集控的region列表
    private String normandySupportProfessionalRegionIds="cn-hangzhou,cn-shanghai,cn-shanghai,cn-qingdao,cn-zhangjiakou,cn-huhehaote,cn-shenzhen,ap-southeast-1";

    //使用ECS部署集控的region列表
    private String nameserverZkUseEcsRegionIds="cn-zhangjiakou";

    //nameserver和zk最大允许节点数
    private int nameserverZkUseEcsMaxNode = 147;

    //nameserver和zk使用ECS部署集控的所有用户范围的开关
    private boolean nameserverAndZkEcsDeploymentAllUsersAllowed = false;

    //nameserver和zk使用ECS部署集控的beta白名单 允许的uid 用逗号分隔
    private String nameserverAndZkEcsDeploymentUserWhitelist = "1000000000000001";

    //允许的mse zk最大partition容量
    private int mseZkMaxCapacity = 147;

    /**
     * Int like the other task time limits. Its default of 259,200,000 is roughly one eighth of
     * Integer.MAX_VALUE (2,147,483,647), so a setter value much more than eight times larger
     * cannot be held by this field.
     */
    private int upgradeOrDowngradeLatestExeTime = 259200000;

    private int createConnectorTaskTimeoutMs = 3600000;

    private int scheduledTaskLatestExeTime = 86400000;

    private int scheduledTaskExecuteTimeGap = 3600000;

    /**
     * Defaults to false. Like the other scheduling fields it is only stored and returned here.
     */
    private boolean allowMultiScheduledTasks = false;

    private int   maxMessageKeyValueByte = 8192;

    private int queryMessageTimeoutInterval = 2000;

    /**
     * Both ZooKeeper check switches default to true and are independent. Turning one off leaves
     * the other as it is.
     */
    private boolean checkZKWhileCreateTopic = true;

    private boolean checkZKWhileAddPartitions = true;

    private String kafkaCanDeleteTopicVersion = "2.1.9";

    //kafka压缩支持的版本
    private String kafkaCompactSupportVersion = "2.3.1";

    private String customTagQuotaForOwner = "";

    private String systemTagQuotaForOwner = "";

    //可以进行acl授权的实例id
    private String aclAllowInstanceIds = "alikafka_post-cn-78v1jx1bw001,alikafka_post-cn-78v1k5iz2001,alikafka_post-cn-mp91gnw0p026,alikafka_post-cn-78v1kh1m0001,alikafka_post-cn-78v1kcw33003,alikafka_post-cn-78v1ll3zv001";
    //不支持新版scram的实例
    private String aclNotSupportScramInstanceIds = "alikafka_pre-cn-v0h1drxgx00i,alikafka_pre-cn-4591drxnm00h,alikafka_pre-cn-4591ehl10002,alikafka_pre-cn-4591ehl6v003,alikafka_pre-cn-4591g54w6005,alikafka_pre-cn-0pp1h2ju700q";
    //不支持老版plain的实例
    private String aclNotSupportPlainInstanceIds = "alikafka_post-cn-0pp1jhcnq033,alikafka_post-cn-4591j2qcb01a,alikafka_post-cn-mp9175bje006";

    /**
     * Default tag quotas: 20 custom and 50 system. The per-owner override strings above start
     * empty. This class keeps both kinds but never combines them, unlike maxInstanceCountForOwner,
     * which getMaxInstanceCountForOwner resolves against its default.
     */
    private int customTagQuota = 20;

    private int systemTagQuota = 50;

    private int maxSaslUserCnt = 300;

    private boolean skipCheckOrder = false;

    private String resourceQuotaForOwner = "";

    /**
     * The value getMaxInstanceCountForOwner returns when the owner string is empty, has no entry
     * for the owner, or cannot be parsed.
     */
    private int defaultMaxInstanceCount = 50;

    /**
     * Parsed again on every getMaxInstanceCountForOwner call as comma-separated owner:count pairs.
     * Nothing is cached, so a new value set here takes effect on the next call.
     */
    private String maxInstanceCountForOwner = "1000000000000001:150";

    private int resourceQuota = 50;

    private int listTagResourceCount = 20;

    private int commitOffsetsTimeout = 3000;

    /**
     * The node and topic limits, 600 and 60000 by default, are separate fields with separate
     * setters. No relation between them is enforced.
     */
    private int maxZkNodes = 600;

    private int maxZkTopics = 60000;

    private String kafkaProfessionalVersion = "2.1.7.5";

    //支持升级至高级版
    private boolean supportMultiUpgradeInfo = false;

    //最大vpc实例数
    private int maxVPCPageSize = 10;

    /**
     * New-topic defaults: 3 replicas and 1 in-sync replica. The setters do not keep the in-sync
     * count at or below the replication factor.
     */
    private int defaultReplicationFactor = 3;

    private int defaultMinInsyncReplicas = 1;

    /**
     * The base 100 and coefficient 3 are only stored and returned here. How they combine is
     * decided wherever their getters are called.
     */
    private int zkTopicChildNumBase=100;

    private int zkTopicChildNumCoefficient=3;

    /**
     * Raw comma-separated uid string. setUidNoEntryCheck changes it together with the list below,
     * and only for non-empty input.
     */
    private String uidNoEntryCheck = "";

    /**
     * Starts as the shared immutable Collections.EMPTY_LIST, so adding to it throws
     * UnsupportedOperationException until setUidNoEntryCheck stores a real list. Being volatile
     * and replaced whole, a reader sees either the old list or the fully built new one.
     */
    private volatile List<String> uidNoEntryCheckList = Collections.EMPTY_LIST;

    //支持允许VPC ECS模式的大规格地域列表
    private String supportLargeSpecRegions = "cn-beijing,cn-hangzhou,cn-shanghai,cn-shenzhen,cn-heyuan,cn-hongkong,ap-southeast-1,ap-southeast-5";

    //告警时需要跳过的ZK server
    private String ignoreAlarmZKServer = "203.0.113.1:2181,203.0.113.2:2181,203.0.113.3:2181,203.0.113.4:2181,203.0.113.5:2181";

    /**
     * Defaults to true and is read only through isFindAKSKWithSts. No derived state depends on it
     * here.
     */
    private boolean findAKSKWithSts=true;

    //alikafka CustomerSupport that allowed access all user data by support pages
    private String customerSupportAccountId = "1000000000000002,1000000000000001,1000000000000003";
    //高权限客服Support, 可以操作升降配
    private String customerSupportUpdateAccountId = "1000000000000003";
    //中权限客服Support, 可以做运维操作
    private String customerSupportOperateAccountId = "1000000000000001,1000000000000003";

    //alikafka 云监控 adminUserIdinstance
    private String cloudMetricsAdminUserId = "1000000000000001";

    private boolean useNewIoMaxSpecType = true;

    private String deployKafkaAgentRegions = "cn-huhehaote";

    /**
     * Starts empty even though deployKafkaAgentRegions has a non-empty default. The set is built
     * only inside setDeployKafkaAgentRegions, and its getter has no lazy rebuild, so it stays
     * empty until that setter runs.
     */
    private volatile Set<String> deployKafkaAgentRegionSet = Sets.newHashSet();
    //对接kafkaAgent使用的版本号
    private String kafkaAgentVersion = "1.1.0";

    //是否被动模式使用agent
    private boolean useKafkaAgent = true;
    //允许主动被动混合使用agent的region
    private String useKafkaAgentRegions = "cn-huhehaote";

    /**
     * Same pattern as the deploy region set. It is empty until setUseKafkaAgentRegions runs,
     * whatever the default string says.
     */
    private volatile Set<String> useKafkaAgentRegionsSet = Sets.newHashSet();
    //允许使用agent实例ID
    private String useKafkaAgentInstanceIds="";
    /**
     * Built only by setUseKafkaAgentInstanceIds. With the empty default string, an empty set here
     * matches the string.
     */
    private volatile Set<String> useKafkaAgentInstanceIdSet = Sets.newHashSet();
    //支持实例加密的地域
    private String supportedInstanceEncryptionRegions = "cn-shenzhen,cn-qingdao,cn-hongkong,cn-shanghai,ap-southeast-1,cn-beijing,cn-hangzhou,us-east-1,us-west-1,ap-northeast-1,eu-central-1,ap-southeast-2,cn-zhangjiakou,ap-southeast-3,cn-huhehaote,ap-south-1,ap-southeast-5,cn-chengdu,eu-west-1,cn-wulanchabu";

    //控制新版本的group命名
    private String useNewGroupCharSetUserIds = "";

    /**
     * Replaced only by setUseNewGroupCharSetUserIds. Because it is volatile, a new set becomes
     * visible to other threads as soon as it is assigned.
     */
    private volatile Set<String> useNewGroupCharSetUserIdsSet = Sets.newHashSet();

    /**
     * The getter raises any value under 3000 to 3000, so this field can hold less than callers
     * receive.
     */
    private int maxAsyncRequestTimeMs = 8000;

    private boolean useNewLock4Deploy = true;

    private boolean useNewLock4SynSP = true;

    private boolean enableSameSiteFilter = true;

    // 消息最大保留时间
    private int maxMsgRetainHour = 480;

    // 消息最小保留时间
    private int minMsgRetainHour = 24;

    // 最大消息M数
    private int maxMessageMByte = 10;

    // 最小消息M数
    private int minMessageMByte = 1;

    //是否启用web shell功能入口
    private boolean webShellEnable = true;

    //控制WebShell功能token，保证安全
    private String webShellToken = "<WEB_SHELL_TOKEN>";

    //控制升降配的默认迁移时间
    private int defaultTaskFromDaysBefore = 7;

    /**
     * Starts null and changes only when setDownLoadIoMaxSpecConf parses a value into a non-null
     * object. From then on it names the text behind the object below.
     */
    private String downLoadIoMaxSpecConf;

    /**
     * Starts as an empty JSONObject and is replaced only by a non-null parse result.
     * getDownLoadIoMaxSpecConfObject therefore never returns null.
     */
    private JSONObject downLoadIoMaxSpecConfObject = new JSONObject();

    /**
     * Starts null. Nothing is passed to ServerlessEnvMgr until setServerlessConf is called, so
     * building this object forwards no conf.
     */
    private String serverlessConf;



    //部署磁盘数
    @Deprecated
    private int deployDiskNum = 4;

    //集控磁盘分盘部署磁盘数
    private int multiDiskDeploymentDiskNum = 4;

    //支持集控磁盘分盘部署的地域
    private String multiDiskDeploymentAllowRegions = "cn-beijing,cn-hangzhou,cn-shanghai,cn-shenzhen,"
    + "cn-huhehaote,cn-zhangjiakou,cn-chengdu,cn-heyuan";

    //集控磁盘分盘部署的所有用户范围的开关
    private boolean multiDiskDeploymentAllUsersAllowed = true;

    //集控磁盘分盘部署的所有地域范围的开关，默认不开放地域
    private boolean multiDiskDeploymentAllRegionsAllowed = false;

    //集控磁盘分盘的Beta白名单 允许的Uid 用逗号分隔
    private String multiDiskDeploymentUserWhitelist = "1000000000000001";

    //集控磁盘分盘部署的所有规格范围的开关
    private boolean multiDiskDeploymentAllSpecTypeAllowed = true;

    //创建实例最低限制个数
    private int smallCustomerInstanceCount = 1;

    //允许集控磁盘分盘部署的基础小版本号
    private String multiDiskDeploymentBaseMinorVersion = "4.4.7";

    //允许大规格部署的基础小版本号
    private String largeSpecDeploymentBaseMinorVersion = "5.1.0.1";

    //推荐开启compact的基础小版本号
    private String compactRecommendedMinorVersion = "5.0.3";

    //支持tieredstore的基础小版本号
    private String tieredStoreMinorVersion = "5.1.0";

    /**
     * Master switch for the high-throughput spec. The all-users, whitelist, all-regions and
     * region-list fields that follow are stored beside it, but no method here combines them.
     */
    private boolean highThroughputSpecForCloudEfficiencyAllowed = true;

    //高吞吐类型部署的所有用户范围的开关
    private boolean highThroughputSpecForCloudEfficiencyAllUsersAllowed = false;

    /**
     * Comma-separated level names kept as one string, like the other GC level fields. It is not
     * split in this class.
     */
    private String highThroughputSpecForCloudEfficiencyGCLevelAllowed = "GC3,GC4";

    //高吞吐类型部署的Beta白名单 允许的Uid 用逗号分隔
    private String highThroughputSpecForCloudEfficiencyUserWhitelist = "1000000000000001";

    //集控磁盘分盘获取高吞吐类型部署的所有地域范围的开关
    private boolean highThroughputSpecForCloudEfficiencyAllRegionsAllowed = false;

    //允许高吞吐类型部署的地域
    private String highThroughputSpecForCloudEfficiencyAllowRegions = "cn-shenzhen,cn-huhehaote,cn-zhangjiakou,cn-chengdu,cn-heyuan";

    //RAM鉴权开关
    private boolean enableAliyunServiceRoleForAlikafka = false;

    //RAM鉴权白名单uids
    private String aliyunServiceRoleForAlikafkaWhiteList = "";

    //RAM鉴权黑名单uids
    private String aliyunServiceRoleForAlikafkaBlackList = "";

    //RAM鉴权地域
    private String enableAliyunServiceRoleForAlikafkaRegion = "ALL";

    //最小支持maxCompation 版本
    private String compactBaseMinorVersion = "5.0.0";

    //允许设置maxCompation 参数所有地区开关
    private boolean compactAllRegionsAllowed = false;

    //Compact支持区域
    private String compactAllowRegions = "cn-shanghai,cn-huhehaote,cn-qingdao,cn-shenzhen,"
        + "cn-zhangjiakou,cn-heyuan,cn-chengdu";

    //所有用户打开compact开关
    private boolean compactAllUserAllowed = false;

    //支持的compact高级版配置
    private String compactGCLevelAllowed = "GC0-GC2,GC3,GC4,GC5,GC6";

    //cq刷数间隔
    private int defaultFlushIntervalConsumeQueueOnCompact = 5 * 1000;

    //落后cq文件数
    private int defaultMaxCompactingBehindFileCount = 30;

    //重试期间是否删除原始commitlog文件
    private boolean defaultEnableCleanOriginalCommitlog = true;

    //表示客户端查看重试状态时等待bcq文件落盘的最大时间（毫秒）
    private int defaultFlushCorrectedBcqFilesRequestMaxWaitTime = 12 * 1000;

    //重试期间保留的原始commitlog文件数量
    private int defaultOriginalCommitlogCleanReservedFileNumber = 50;

    /**
     * The cast on the divisor makes the division happen in float, giving about 0.069. Written as
     * 69 / 1000 it would be integer division and yield 0. The next initializer reads this value,
     * so this field must stay declared above it.
     */
    private float firstStoragePercentageGlobal = 69 / (float) 1000;

    /**
     * Built once, when the instance is constructed, by concatenating the float, which
     * Float.toString renders as 0.069. The result is a single-quoted JSON-like string with
     * firstStoragePercentage 0.069. setFirstStoragePercentageGlobal does not rebuild it, so after
     * a run-time update the two can differ. Only setTieredStorageBootConfig replaces this string.
     */
    private String tieredStorageBootConfig = "{'kafka-instance':{'firstStorageIndexOnly':true,'firstStoragePercentage':"+ firstStoragePercentageGlobal +"}}";

    /**
     * 4 * 1024 = 4096 here, and 5 * 1024 * 1024 = 5,242,880 on the next field. Both are int
     * products far below Integer.MAX_VALUE. The setters do not check that the minimum stays below
     * the maximum.
     */
    private int tieredStorageMinDiskSizeGB = 4 * 1024;

    private int tieredStorageMaxDiskSizeGB = 5 * 1024 * 1024;

    //2.6版本所有地区开关
    private boolean v26AllRegionsAllowed = false;

    //2.6版本支持区域
    private String v26AllowRegions = "cn-huhehaote,cn-qingdao,cn-zhangjiakou,cn-heyuan,cn-chengdu";

    //所有用户打开2.6开关
    private boolean v26AllUsersAllowed = false;

    //2.6灰度用户
    private String v26WhitelistUser = "";

    //支持的2.6规格
    private String v26GCLevelAllowed = "GC0-GC2,GC3,GC4";
    //支持2.6版本部署的规格
    private String supportDeployV26Version = "{'regions':['cn-chengdu','cn-huhehaote'],'specs':['normal']}";
    //支持2.6版本升级的规格
    private String supportUpgradeToV26Version = "{'regions':[],'specs':[]}";

    /**
     * Default version strings for new instances, one per product line. Each is returned verbatim
     * and is never compared or parsed in this class.
     */
    private String defaultV0Version = "8.0.10.2-1.7";
    //默认版本号
    private String defaultV2Version = "8.2.2.0-1.7";
    //默认5.2版本
    private String defaultV26Version = "8.2.6.2-5.2.0.1";

    private String defaultOpensourceV2Version = "9.2.2.0-1.2.1";

    //metadata支持去掉isr的开关 降低zk压力
    private boolean metadataRemoveIsrV0VersionAllowed = false;
    //metadata支持去掉isr的region
    private String metadataRemoveIsrRegionIds = "cn-zhangjiakou";
    //metadata支持去掉isr的所有账号开关
    private boolean metadataRemoveIsrDeploymentAllUsersAllowed = false;
    //metadata支持去掉isr的beta白名单 允许的uid 用逗号分隔
    private String metadataRemoveIsrDeploymentUserWhitelist = "";
    //metadata支持去掉isr的最低支持版本
    private String metadataRemoveIsrBaseMinorVersion = "5.2.0";
    //metadata支持去掉isr的支持高级版类型
    private String metadataRemoveIsrGCLevelAllowed = "GC0_2,GC3,GC4";

    //metadata支持去掉isr的所有地区开关
    private boolean metadataRemoveIsrAllRegionsAllowed = false;

    //是否允许创建pre版本开关
    private boolean preProductionBaseMinorVersionAllowed = false;

    //可创建的preproducetion版本
    private String preProductionBaseMinorVersion = "5.2.0";

    /**
     * Defaults to 3. The setter accepts any int, including zero.
     */
    private int connectorMaxTaskLimit = 3;

    /**
     * Empty by default. Kept as the raw string with no parsed set.
     */
    private String connectorBlackList = "";

    /**
     * Sink image references are grouped by region family, with a default group, a US group and an
     * EU group, and by sink kind. Each is a plain string that its setter replaces whole, with no
     * validation here.
     */
    private String connectorKafkaOdpsSinkImage = "registry.cn-hangzhou.aliyuncs.com/kafka-connector/sink-kafka-odps:v1";

    //连接器推送mc镜像地址
    private String connectorKafkaMcSinkImage = "registry.cn-hangzhou.aliyuncs.com/kafka-connector/sink-kafka-odps:v1";

    //连接器推送fc镜像地址
    private String connectorKafkaFcSinkImage = "registry.cn-hangzhou.aliyuncs.com/kafka-connector/sink-kafka-fc:v1";

    //kafak sink oss connector
    private String connectorKafkaOssSinkImage = "registry.cn-hangzhou.aliyuncs.com/kafka-connector/sink-kafka-fc:v3.2.1";


    //US连接器推送odps镜像地址
    private String connectorUsKafkaOdpsSinkImage = "registry.us-west-1.aliyuncs.com/kafka-connector/sink-kafka-odps:v2";

    //US连接器推送mc镜像地址
    private String connectorUsKafkaMcSinkImage = "registry.us-west-1.aliyuncs.com/kafka-connector/sink-kafka-odps:v2";

    //US连接器推送fc镜像地址
    private String connectorUsKafkaFcSinkImage = "registry.us-west-1.aliyuncs.com/kafka-connector/sink-kafka-fc:v3";

    private String connectorUsKafkaOssSinkImage = "registry.us-west-1.aliyuncs.com/kafka-connector/sink-kafka-fc:v3.2.1";

    //EU连接器推送odps镜像地址
    private String connectorEuKafkaOdpsSinkImage = "registry.eu-west-1.aliyuncs.com/kafka-connector/sink-kafka-odps:v2";

    //EU连接推送mc镜像地址
    private String connectorEuKafkaMcSinkImage = "registry.eu-west-1.aliyuncs.com/kafka-connector/sink-kafka-odps:v2";

    //EU连接器推送fc镜像地址
    private String connectorEuKafkaFcSinkImage = "registry.eu-west-1.aliyuncs.com/kafka-connector/sink-kafka-fc:v3";

    private String connectorEuKafkaOssSinkImage = "registry.eu-west-1.aliyuncs.com/kafka-connector/sink-kafka-fc:v3.2.1";

    // US 上Kafka sink Ots 镜像
    private String connectorUsKafkaOtsSinkImage = "registry.us-west-1.aliyuncs.com/kafka-connector/sink-kafka-ots:v1";

    // EU 上Kafka sink Ots 镜像
    private String connectorEuKafkaOtsSinkImage = "registry.eu-west-1.aliyuncs.com/kafka-connector/sink-kafka-ots:v1";

    // CN 上Kafka sink Ots 镜像
    private String connectorKafkaOtsSinkImage = "registry.cn-hangzhou.aliyuncs.com/kafka-connector/sink-kafka-ots:v0";

    // US 上Kafka sink Ots Search 镜像(多元索引)
    private String connectorUsKafkaOtsSearchSinkImage = "registry.us-west-1.aliyuncs.com/kafka-connector/sink-kafka-ots:v1_debug";

    // EU 上Kafka sink Ots Search 镜像(多元索引)
    private String connectorEuKafkaOtsSearchSinkImage = "registry.eu-west-1.aliyuncs.com/kafka-connector/sink-kafka-ots:v1_debug";

    // CN 上Kafka sink Ots Search 镜像(多元索引)
    private String connectorKafkaOtsSearchSinkImage = "registry.cn-hangzhou.aliyuncs.com/kafka-connector/sink-kafka-ots:v1_debug";

    //链接器状态版本
    private String connectorETLSchemaInfo = "KAFKA2FC4ETL/v1";

    /**
     * Schema strings share a KIND/version shape such as KAFKA2OSS/v1. They are stored and returned
     * verbatim, so editing a suffix changes what every caller of that getter receives.
     */
    private String connectorOssSchemaInfo = "KAFKA2OSS/v1";

    private String connectorEsSchemaInfo = "KAFKA2ES/v1";

    private String connectorMysqlSchemaInfo = "MYSQL2KAFKA/v1";

    // 真实v0 版本
    private String connectorFcSchemaV0Info = "KAFKA2FC/v0";

    // 真实v0 版本
    private String connectorMcSchemaV0Info = "KAFKA2MC/v0";

    private String connectorDlaSchemaInfo = "KAFKA2DLA/v1";

    private String connectorAdbSchemaInfo = "KAFKA2ADB/v1";

    private String connectorOtsSchemaInfo = "KAFKA2OTS/v1";

    /**
     * A single instance id by default. The setter does not split or trim the value.
     */
    private String connectorAllowInstances = "alikafka_pre-cn-v641e1dtr00q";

    /**
     * A kind prefix followed by a region list. It is not split here, so the colon and the commas
     * are interpreted only where the getter's result is used.
     */
    private String connectorOpenRegion = "MYSQL2KAFKA:cn-chengdu,cn-shenzhen,cn-shanghai";

    /**
     * The literal is joined from two pieces by +. The first piece must keep its trailing comma, or
     * status_storage_topic and runtime_error_topic_name would merge into one unmatched name when
     * split.
     */
    private String connectorKafkaSourceParams = "source_topic,offset_reset,tasks_max,group_id,offset_storage_topic,config_storage_topic,status_storage_topic," +
            "runtime_error_topic_name,error_deadletterqueue_topic_name";

    /**
     * Starts empty. It is filled either by setConnectorKafkaSourceParams or by the first
     * getConnectorKafkaSourceParamSet call, which parses the default string above.
     */
    private volatile Set<String> connectorKafkaSourceParamSet = Sets.newHashSet();

    private String connectorOdpsTargetParams = "endpoint,project,table,role_name,account_id,region,format,mode,partition_window_type,time_zone";

    /**
     * Same lazy pattern as the source parameter set. The first read splits the ten default names
     * into a set of ten.
     */
    private volatile Set<String> connectorOdpsTargetParamSet =  Sets.newHashSet();

    private String connectorFcTargetParams = "region,endpoint,account_id,service_name,function_name,qualifier,invocation_type,batch_size,role_name,max_retry,behavior_on_error";

    /**
     * Same pattern for the function target parameters. Splitting the default yields eleven names.
     */
    private volatile Set<String> connectorFcTargetParamSet =  Sets.newHashSet();

    /**
     * Three concatenated pieces, each ending in a comma, so the joins do not fuse two region
     * codes. The string is returned without splitting.
     */
    private String connectorRdsRegion = "cn-shenzhen,cn-beijing,ap-south-1,cn-qingdao,cn-shanghai,cn-hongkong,ap-southeast-1,ap-southeast-2,ap-southeast-3," +
            "ap-southeast-5,cn-huhehaote,cn-zhangjiakou,cn-hangzhou,cn-wulanchabu,cn-heyuan,cn-guangzhou,cn-chengdu,ap-northeast-1," +
            "eu-central-1,eu-west-1,us-west-1,us-east-1,me-east-1";

    /**
     * Entries take the form kind:region_uid. Per the comment on the next field, several entries
     * are separated by #. It is stored raw.
     */
    private String connectorEbWhiteList = "KAFKA2ODPS:cn-hangzhou_1000000000000001";

    // FC代码生成入口的白名单，格式为 类型:地域_uid，多项用#分隔
    private String connectorFcCodeGenerateWhiteList = "KAFKA2ES:cn-hangzhou_1000000000000001#KAFKA2OSS:cn-hangzhou_1000000000000001#KAFKA2ADB:cn-hangzhou_1000000000000001";

    // 消息高级搜索的限制配置，格式如下
    // allowRegions：允许使用消息高级搜索功能的region
    // maxNumberLimit：允许最大数量限制
    // extraConfigInstances：个别实例单独配置的数量限制
    private String connector4MessageSearchLimit = "{\n"
        + "    \"allowRegions\": \"cn-hangzhou,cn-shenzhen\",\n"
        + "    \"maxNumberLimit\": 3,\n"
        + "    \"extraConfigInstances\": {\n"
        + "        \"alikafka_post-cn-i7m29gcxg00q\": 9\n"
        + "    }\n"
        + "}";

    /**
     * Holds colon-separated uid, instance and number parts. This class only stores and returns it.
     */
    private String addDiskSizeInfoList = "1000000000000001:alikafka_post-cnxxxx:40";

    //隐藏页面配置
    private String hiddenBlock = "{\"page\":[],\"component\":[\"CreateTopic.CopiesNumber\",\"CreateTopic.RetentionHours\",\"CreateTopic.MinInsyncReplicas\",\"InstanceDetailManagement.VipInfo\"]}";

    /**
     * Comma-separated reserved topic names. getInternalReservedTopicSet turns the default into the
     * two-element set {__consumer_offsets, __transaction_state} on first read.
     */
    private String internalReservedTopic = "__consumer_offsets,__transaction_state";

    /**
     * Built lazily or by setInternalReservedTopic, never at construction. Reading the field
     * directly before either has run finds it empty.
     */
    private volatile Set<String> internalReservedTopicSet = Sets.newHashSet();

    //一个discountOrder绑定的ip的个数
    private int whiteIpListLimit = 200;

    //fe白名单Uid
    private String feGrayUserNums = "";

    //fe 白名单userId
    private String feGrayUserId = "";

    //高GC 白名单
    private boolean highGcUserFeGrayRelease = false;

    //零售商账号
    private String retailerAccount = "1000000000000004";

    //动态选择ecs配置规则
    private String autoEcsTypeConf = "";

    //agent
    private String agentMonitorGrayReleaseRegion = "";
    /**
     * Like the region field above it, stored as a raw string with no parsed set.
     */
    private String agentMonitorGrayReleaseInstanceIds = "";

    private String agentNewFeatureGrayReleaseRegions = "";
    /**
     * A single instance id by default. It is not split or checked here.
     */
    private String agentNewFeatureGrayReleaseInstanceIds = "alikafka_post-cn-0ju24bjj4001";

    /**
     * Defaults to 4. It is not bounded by the setter, so 0 or a negative count is returned as
     * given.
     */
    private int maxScanAutoCreateTopicThread = 4;

    //二十八天的毫秒
    private long freeInstanceEffectiveTime = 28L * 24 * 3600 * 1000;

    //权限校验值
    private int domainEnabled = 1;

    //允许升级到高级版的集群版本
    private String supportUpgradeToV2Edition = "professional,professionalForHighRead,openSourceForLocalDisk";

    //can create acl
    private String supportAclEdition = "professional,professionalForHighRead,openSourceForLocalDisk";

    /**
     * The three edition lists share the same default of three comma-separated names. Each has its
     * own setter, so changing one leaves the others alone.
     */
    private String supportLocalTopicEdition = "professional,professionalForHighRead,openSourceForLocalDisk";

    /**
     * A version prefix string, returned unchanged. No comparison logic lives here.
     */
    private String supportSmallestVersionUpgrade = "8.2";

    /**
     * Entries end with a semicolon and mix an instance id with prefix:number parts. The string is
     * stored raw and not parsed in this class.
     */
    private String topicNameLimit = "alikafka_post-cn-0ju24bjj4001:local-128:rmq-68;";

    //资源用量页面的灰度Uid
    private String resourceTopGrayUserIds = "1000000000000001";

    //资源用量启用新接口字段
    private String resourceTopGrayFields = "topicInputItemBytes,topicOutputItemBytes,accumulationItem,topicInputItemMsgs,topicInputItemReqs,topicOutputItemMsgs,topicOutputItemReqs";

    public String getAgentMonitorGrayReleaseRegion() {
        return agentMonitorGrayReleaseRegion;
    }

    /**
     * Plain store with no parsing. The region list is not turned into a set, unlike the agent
     * region fields that keep one.
     */
    public void setAgentMonitorGrayReleaseRegion(String agentMonitorGrayReleaseRegion) {
        this.agentMonitorGrayReleaseRegion = agentMonitorGrayReleaseRegion;
    }

    public String getAgentMonitorGrayReleaseInstanceIds() {
        return agentMonitorGrayReleaseInstanceIds;
    }

    public void setAgentMonitorGrayReleaseInstanceIds(String agentMonitorGrayReleaseInstanceIds) {
        this.agentMonitorGrayReleaseInstanceIds = agentMonitorGrayReleaseInstanceIds;
    }

    public String getAgentNewFeatureGrayReleaseRegions() {
        return agentNewFeatureGrayReleaseRegions;
    }

    public void setAgentNewFeatureGrayReleaseRegions(String agentNewFeatureGrayReleaseRegions) {
        this.agentNewFeatureGrayReleaseRegions = agentNewFeatureGrayReleaseRegions;
    }

    public String getAgentNewFeatureGrayReleaseInstanceIds() {
        return agentNewFeatureGrayReleaseInstanceIds;
    }

    public void setAgentNewFeatureGrayReleaseInstanceIds(String agentNewFeatureGrayReleaseInstanceIds) {
        this.agentNewFeatureGrayReleaseInstanceIds = agentNewFeatureGrayReleaseInstanceIds;
    }

    /**
     * Initialized by parsing a fixed literal with empty open_create_regions and
     * open_update_regions arrays and an empty user_ids object. getAutoEcsTypeConfObj returns that
     * shape before any conf is loaded, while getAutoEcsTypeConf still returns the empty string.
     * Although it is declared among the methods, it runs as an instance field initializer during
     * construction, in textual order with the other fields.
     */
    private JSONObject autoEcsTypeConfObj = JSON.parseObject("{\"open_create_regions\":[],\"open_update_regions\":[],\"user_ids\":{}}");

    /**
     * Kept as a long and returned unchanged. No unit conversion is made here.
     */
    private long channelCacheExpiredTime = 60L;

    public long getChannelCacheExpiredTime() {
        return channelCacheExpiredTime;
    }

    public void setChannelCacheExpiredTime(long channelCacheExpiredTime) {
        this.channelCacheExpiredTime = channelCacheExpiredTime;
    }

    public String getRetailerAccount() {
        return retailerAccount;
    }

    public void setRetailerAccount(String retailerAccount) {
        this.retailerAccount = retailerAccount;
    }

    public String getFeGrayUserNums() {
        return feGrayUserNums;
    }

    public void setFeGrayUserNums(String feGrayUserNums) {
        this.feGrayUserNums = feGrayUserNums;
    }

    public String getFeGrayUserId() {
        return feGrayUserId;
    }

    public void setFeGrayUserId(String feGrayUserId) {
        this.feGrayUserId = feGrayUserId;
    }

    public int getWhiteIpListLimit() {
        return whiteIpListLimit;
    }

    public void setWhiteIpListLimit(int whiteIpListLimit) {
        this.whiteIpListLimit = whiteIpListLimit;
    }

    /**
     * Only the getter is deprecated; the setter still replaces the stored JSON text. Nothing
     * parses the value in this class.
     */
    @Deprecated
    public String getHiddenBlock() {
        return hiddenBlock;
    }

    public void setHiddenBlock(String hiddenBlock) {
        this.hiddenBlock = hiddenBlock;
    }

    public String getConnectorKafkaSourceParams() {
        return connectorKafkaSourceParams;
    }

    /**
     * Keeps the raw string and rebuilds the set in the same call. For "a, b,,c" the set becomes
     * {a, b, c}. Null or empty input yields an empty set, which the lazy getter then re-derives
     * from that same empty string, so the set stays empty.
     */
    public void setConnectorKafkaSourceParams(String connectorKafkaSourceParams) {
        this.connectorKafkaSourceParams = connectorKafkaSourceParams;
        if (StringUtils.isNotEmpty(connectorKafkaSourceParams)) {
            connectorKafkaSourceParamSet = Sets.newHashSet(Simples.of(COMMA_SPLITTER.splitToList(connectorKafkaSourceParams)));
        } else {
            connectorKafkaSourceParamSet = Sets.newHashSet();
        }
    }

    /**
     * Rebuilds only when the current set is empty, which includes the first read before any setter
     * call, while the field still holds its initial empty set. A non-empty string that splits to
     * nothing, such as ",,", leaves the set empty, so it is reparsed on every call. The live set
     * is returned, so a caller that adds or removes elements changes what later calls see until
     * the next rebuild.
     */
    public Set<String> getConnectorKafkaSourceParamSet() {
        if (connectorKafkaSourceParamSet.isEmpty()) {
            if (StringUtils.isNotEmpty(connectorKafkaSourceParams)) {
                connectorKafkaSourceParamSet = Sets.newHashSet(Simples.of(COMMA_SPLITTER.splitToList(connectorKafkaSourceParams)));
            } else {
                connectorKafkaSourceParamSet = Sets.newHashSet();
            }
        }
        return connectorKafkaSourceParamSet;
    }

    public String getConnectorOdpsTargetParams() {
        return connectorOdpsTargetParams;
    }

    /**
     * Same as the source parameter setter: the string and its set are replaced together. Empty or
     * null input gives an empty set.
     */
    public void setConnectorOdpsTargetParams(String connectorOdpsTargetParams) {
        this.connectorOdpsTargetParams = connectorOdpsTargetParams;
        if (StringUtils.isNotEmpty(connectorOdpsTargetParams)) {
            connectorOdpsTargetParamSet = Sets.newHashSet(Simples.of(COMMA_SPLITTER.splitToList(connectorOdpsTargetParams)));
        } else {
            connectorOdpsTargetParamSet = Sets.newHashSet();
        }
    }

    /**
     * Lazy rebuild on an empty set, as in getConnectorKafkaSourceParamSet. Two threads reading
     * together may each build and assign a set, and both sets hold the same elements.
     */
    public Set<String> getConnectorOdpsTargetParamSet() {
        if (connectorOdpsTargetParamSet.isEmpty()) {
            if (StringUtils.isNotEmpty(connectorOdpsTargetParams)) {
                connectorOdpsTargetParamSet = Sets.newHashSet(Simples.of(COMMA_SPLITTER.splitToList(connectorOdpsTargetParams)));
            } else {
                connectorOdpsTargetParamSet = Sets.newHashSet();
            }
        }
        return connectorOdpsTargetParamSet;
    }

    public String getConnectorFcTargetParams() {
        return connectorFcTargetParams;
    }

    /**
     * Replaces the string and set together. For example, "region, endpoint" becomes {region,
     * endpoint}, because COMMA_SPLITTER trims each name.
     */
    public void setConnectorFcTargetParams(String connectorFcTargetParams) {
        this.connectorFcTargetParams = connectorFcTargetParams;
        if (StringUtils.isNotEmpty(connectorFcTargetParams)) {
            connectorFcTargetParamSet = Sets.newHashSet(Simples.of(COMMA_SPLITTER.splitToList(connectorFcTargetParams)));
        } else {
            connectorFcTargetParamSet = Sets.newHashSet();
        }
    }

    /**
     * Same lazy rebuild as the other two parameter sets. It returns the live set, not a copy.
     */
    public Set<String> getConnectorFcTargetParamSet() {
        if (connectorFcTargetParamSet.isEmpty()) {
            if (StringUtils.isNotEmpty(connectorFcTargetParams)) {
                connectorFcTargetParamSet = Sets.newHashSet(Simples.of(COMMA_SPLITTER.splitToList(connectorFcTargetParams)));
            } else {
                connectorFcTargetParamSet = Sets.newHashSet();
            }
        }
        return connectorFcTargetParamSet;
    }

    public boolean isWebShellEnable() {
        return webShellEnable;
    }

    /**
     * Plain boolean switch with no dependency on the token field below.
     */
    public void setWebShellEnable(boolean webShellEnable) {
        this.webShellEnable = webShellEnable;
    }

    public String getWebShellToken() {
        return webShellToken;
    }

    public void setWebShellToken(String webShellToken) {
        this.webShellToken = webShellToken;
    }



    public String getCustomerSupportUpdateAccountId() {
        return customerSupportUpdateAccountId;
    }

    public void setCustomerSupportUpdateAccountId(String customerSupportUpdateAccountId) {
        this.customerSupportUpdateAccountId = customerSupportUpdateAccountId;
    }

    public String getCustomerSupportOperateAccountId() {
        return customerSupportOperateAccountId;
    }

    public void setCustomerSupportOperateAccountId(String customerSupportOperateAccountId) {
        this.customerSupportOperateAccountId = customerSupportOperateAccountId;
    }

    public String getConnectorAllowInstances() {
        return connectorAllowInstances;
    }

    public void setConnectorAllowInstances(String connectorAllowInstances) {
        this.connectorAllowInstances = connectorAllowInstances;
    }

    public String getConnectorOpenRegion() {
        return connectorOpenRegion;
    }

    public void setConnectorOpenRegion(String connectorOpenRegion) {
        this.connectorOpenRegion = connectorOpenRegion;
    }

    public String getConnectorKafkaOdpsSinkImage() {
        return connectorKafkaOdpsSinkImage;
    }

    public void setConnectorKafkaOdpsSinkImage(String connectorKafkaOdpsSinkImage) {
        this.connectorKafkaOdpsSinkImage = connectorKafkaOdpsSinkImage;
    }

    public String getConnectorKafkaMcSinkImage() {
        return connectorKafkaMcSinkImage;
    }

    public void setConnectorKafkaMcSinkImage(String connectorKafkaMcSinkImage) {
        this.connectorKafkaMcSinkImage = connectorKafkaMcSinkImage;
    }

    public String getConnectorKafkaFcSinkImage() {
        return connectorKafkaFcSinkImage;
    }

    public void setConnectorKafkaFcSinkImage(String connectorKafkaFcSinkImage) {
        this.connectorKafkaFcSinkImage = connectorKafkaFcSinkImage;
    }

    public String getConnectorKafkaOssSinkImage() {
        return connectorKafkaOssSinkImage;
    }

    public void setConnectorKafkaOssSinkImage(String connectorKafkaOssSinkImage) {
        this.connectorKafkaOssSinkImage = connectorKafkaOssSinkImage;
    }

    public String getConnectorUsKafkaOdpsSinkImage() {
        return connectorUsKafkaOdpsSinkImage;
    }

    public void setConnectorUsKafkaOdpsSinkImage(String connectorUsKafkaOdpsSinkImage) {
        this.connectorUsKafkaOdpsSinkImage = connectorUsKafkaOdpsSinkImage;
    }

    public String getConnectorUsKafkaMcSinkImage() {
        return connectorUsKafkaMcSinkImage;
    }

    public void setConnectorUsKafkaMcSinkImage(String connectorUsKafkaMcSinkImage) {
        this.connectorUsKafkaMcSinkImage = connectorUsKafkaMcSinkImage;
    }

    public String getConnectorUsKafkaFcSinkImage() {
        return connectorUsKafkaFcSinkImage;
    }

    public void setConnectorUsKafkaFcSinkImage(String connectorUsKafkaFcSinkImage) {
        this.connectorUsKafkaFcSinkImage = connectorUsKafkaFcSinkImage;
    }

    public String getConnectorUsKafkaOssSinkImage() {
        return connectorUsKafkaOssSinkImage;
    }

    public void setConnectorUsKafkaOssSinkImage(String connectorUsKafkaOssSinkImage) {
        this.connectorUsKafkaOssSinkImage = connectorUsKafkaOssSinkImage;
    }

    public String getConnectorEuKafkaOdpsSinkImage() {
        return connectorEuKafkaOdpsSinkImage;
    }

    public void setConnectorEuKafkaOdpsSinkImage(String connectorEuKafkaOdpsSinkImage) {
        this.connectorEuKafkaOdpsSinkImage = connectorEuKafkaOdpsSinkImage;
    }

    public String getConnectorEuKafkaMcSinkImage() {
        return connectorEuKafkaMcSinkImage;
    }

    public void setConnectorEuKafkaMcSinkImage(String connectorEuKafkaMcSinkImage) {
        this.connectorEuKafkaMcSinkImage = connectorEuKafkaMcSinkImage;
    }

    public String getConnectorEuKafkaFcSinkImage() {
        return connectorEuKafkaFcSinkImage;
    }

    public void setConnectorEuKafkaFcSinkImage(String connectorEuKafkaFcSinkImage) {
        this.connectorEuKafkaFcSinkImage = connectorEuKafkaFcSinkImage;
    }

    public String getConnectorEuKafkaOssSinkImage() {
        return connectorEuKafkaOssSinkImage;
    }

    public void setConnectorEuKafkaOssSinkImage(String connectorEuKafkaOssSinkImage) {
        this.connectorEuKafkaOssSinkImage = connectorEuKafkaOssSinkImage;
    }

    public String getConnectorETLSchemaInfo() {
        return connectorETLSchemaInfo;
    }

    public void setConnectorETLSchemaInfo(String connectorETLSchemaInfo) {
        this.connectorETLSchemaInfo = connectorETLSchemaInfo;
    }

    public String getConnectorOssSchemaInfo() {
        return connectorOssSchemaInfo;
    }

    public void setConnectorOssSchemaInfo(String connectorOssSchemaInfo) {
        this.connectorOssSchemaInfo = connectorOssSchemaInfo;
    }

    public String getConnectorEsSchemaInfo() {
        return connectorEsSchemaInfo;
    }

    public void setConnectorEsSchemaInfo(String connectorEsSchemaInfo) {
        this.connectorEsSchemaInfo = connectorEsSchemaInfo;
    }

    public String getConnectorMysqlSchemaInfo() {
        return connectorMysqlSchemaInfo;
    }

    public void setConnectorMysqlSchemaInfo(String connectorMysqlSchemaInfo) {
        this.connectorMysqlSchemaInfo = connectorMysqlSchemaInfo;
    }

    public String getConnectorDlaSchemaInfo() {
        return connectorDlaSchemaInfo;
    }

    public void setConnectorDlaSchemaInfo(String connectorDlaSchemaInfo) {
        this.connectorDlaSchemaInfo = connectorDlaSchemaInfo;
    }

    public String getConnectorAdbSchemaInfo() {
        return connectorAdbSchemaInfo;
    }

    public void setConnectorAdbSchemaInfo(String connectorAdbSchemaInfo) {
        this.connectorAdbSchemaInfo = connectorAdbSchemaInfo;
    }

    public String getConnectorFcSchemaV0Info() {
        return connectorFcSchemaV0Info;
    }

    public String getConnectorMcSchemaV0Info() {
        return connectorMcSchemaV0Info;
    }

    public void setConnectorMcSchemaV0Info(String connectorMcSchemaV0Info) {
        this.connectorMcSchemaV0Info = connectorMcSchemaV0Info;
    }

    /**
     * Sits apart from its getter but is a plain store like the rest. No derived value depends on
     * it.
     */
    public void setConnectorFcSchemaV0Info(String connectorFcSchemaV0Info) {
        this.connectorFcSchemaV0Info = connectorFcSchemaV0Info;
    }

    /**
     * Returns the stored limit unchanged, even when it is zero or negative.
     */
    public int getConnectorMaxTaskLimit() {
        return connectorMaxTaskLimit;
    }

    public void setConnectorMaxTaskLimit(int connectorMaxTaskLimit) {
        this.connectorMaxTaskLimit = connectorMaxTaskLimit;
    }

    public String getConnectorBlackList() {
        return connectorBlackList;
    }

    public void setConnectorBlackList(String connectorBlackList) {
        this.connectorBlackList = connectorBlackList;
    }

    public String getConnectorRdsRegion() {
        return connectorRdsRegion;
    }

    public String getConnectorEbWhiteList() {
        return connectorEbWhiteList;
    }

    public void setConnectorEbWhiteList(String connectorEbWhiteList) {
        this.connectorEbWhiteList = connectorEbWhiteList;
    }

    public String getConnectorFcCodeGenerateWhiteList() {
        return connectorFcCodeGenerateWhiteList;
    }

    public void setConnectorFcCodeGenerateWhiteList(String connectorFcCodeGenerateWhiteList) {
        this.connectorFcCodeGenerateWhiteList = connectorFcCodeGenerateWhiteList;
    }

    /**
     * Plain store of the concatenated region string. No set form is kept, so no rebuild is needed.
     */
    public void setConnectorRdsRegion(String connectorRdsRegion) {
        this.connectorRdsRegion = connectorRdsRegion;
    }

    /**
     * The retention bounds, 480 and 24 hours by default, are independent fields. The setters do
     * not keep the minimum at or below the maximum.
     */
    public int getMaxMsgRetainHour() {
        return maxMsgRetainHour;
    }

    public void setMaxMsgRetainHour(int maxMsgRetainHour) {
        this.maxMsgRetainHour = maxMsgRetainHour;
    }

    public int getMinMsgRetainHour() {
        return minMsgRetainHour;
    }

    public void setMinMsgRetainHour(int minMsgRetainHour) {
        this.minMsgRetainHour = minMsgRetainHour;
    }

    /**
     * Size bounds of 10 and 1 by default, stored without any ordering check between them.
     */
    public int getMaxMessageMByte() {
        return maxMessageMByte;
    }

    public void setMaxMessageMByte(int maxMessageMByte) {
        this.maxMessageMByte = maxMessageMByte;
    }

    public int getMinMessageMByte() {
        return minMessageMByte;
    }

    public void setMinMessageMByte(int minMessageMByte) {
        this.minMessageMByte = minMessageMByte;
    }

    public int getQueryMaxConcurrency() {
        return queryMaxConcurrency;
    }

    public void setQueryMaxConcurrency(int queryMaxConcurrency) {
        this.queryMaxConcurrency = queryMaxConcurrency;
    }

    public int getQueryLastMessageMaxConcurrency() {
        return queryLastMessageMaxConcurrency;
    }

    public void setQueryLastMessageMaxConcurrency(int queryLastMessageMaxConcurrency) {
        this.queryLastMessageMaxConcurrency = queryLastMessageMaxConcurrency;
    }

    public int getResetOffsetMaxConcurrency() {
        return resetOffsetMaxConcurrency;
    }

    public void setResetOffsetMaxConcurrency(int resetOffsetMaxConcurrency) {
        this.resetOffsetMaxConcurrency = resetOffsetMaxConcurrency;
    }

    public String getUidNoEntryCheck() {
        return uidNoEntryCheck;
    }

    /**
     * Ignores null or empty input entirely, so neither the string nor the list can be cleared
     * through this setter; the last non-empty value stays. The list comes from String.split rather
     * than COMMA_SPLITTER, so pieces are not trimmed: "1, 2" gives ["1", " 2"]. Trailing empty
     * pieces are dropped, so "1,2," gives ["1", "2"], but inner ones stay, so "1,,2" gives ["1",
     * "", "2"].
     */
    public void setUidNoEntryCheck(String uidNoEntryCheck) {
        if (StringUtils.isNotEmpty(uidNoEntryCheck)) {
            this.uidNoEntryCheck = uidNoEntryCheck;
            this.uidNoEntryCheckList = Lists.newArrayList(uidNoEntryCheck.split(","));
        }
    }

    /**
     * Returns the current list object itself, which is immutable until the first non-empty set and
     * a mutable ArrayList afterwards.
     */
    public List<String> getUidNoEntryCheckList() {
        return uidNoEntryCheckList;
    }

    public int getMaxQueryMessageNum() {
        return maxQueryMessageNum;
    }

    public void setMaxQueryMessageNum(int maxQueryMessageNum) {
        this.maxQueryMessageNum = maxQueryMessageNum;
    }

    public int getMaxQueryMessageByte() {
        return maxQueryMessageByte;
    }

    public void setMaxQueryMessageByte(int maxQueryMessageByte) {
        this.maxQueryMessageByte = maxQueryMessageByte;
    }

    public int getQueryMessageLoopTimeout() {
        return queryMessageLoopTimeout;
    }

    public void setQueryMessageLoopTimeout(int queryMessageLoopTimeout) {
        this.queryMessageLoopTimeout = queryMessageLoopTimeout;
    }

    public int getSearchMessageTimeout() {
        return searchMessageTimeout;
    }

    public void setSearchMessageTimeout(int searchMessageTimeout) {
        this.searchMessageTimeout = searchMessageTimeout;
    }

    public int getCacheServiceKafkaConsumerRequestTimeout() {
        return cacheServiceKafkaConsumerRequestTimeout;
    }

    public void setCacheServiceKafkaConsumerRequestTimeout(int cacheServiceKafkaConsumerRequestTimeout) {
        this.cacheServiceKafkaConsumerRequestTimeout = cacheServiceKafkaConsumerRequestTimeout;
    }

    public int getCacheServiceKafkaConsumerSessionTimeout() {
        return cacheServiceKafkaConsumerSessionTimeout;
    }

    public void setCacheServiceKafkaConsumerSessionTimeout(int cacheServiceKafkaConsumerSessionTimeout) {
        this.cacheServiceKafkaConsumerSessionTimeout = cacheServiceKafkaConsumerSessionTimeout;
    }

    public int getCacheServiceKafkaConsumerFetchMaxMs() {
        return cacheServiceKafkaConsumerFetchMaxMs;
    }

    public void setCacheServiceKafkaConsumerFetchMaxMs(int cacheServiceKafkaConsumerFetchMaxMs) {
        this.cacheServiceKafkaConsumerFetchMaxMs = cacheServiceKafkaConsumerFetchMaxMs;
    }

    public int getCacheServiceKafkaConsumerExpireTime() {
        return cacheServiceKafkaConsumerExpireTime;
    }

    public void setCacheServiceKafkaConsumerExpireTime(int cacheServiceKafkaConsumerExpireTime) {
        this.cacheServiceKafkaConsumerExpireTime = cacheServiceKafkaConsumerExpireTime;
    }

    public int getCacheServiceKafkaConsumerCleanTimeGap() {
        return cacheServiceKafkaConsumerCleanTimeGap;
    }

    public void setCacheServiceKafkaConsumerCleanTimeGap(int cacheServiceKafkaConsumerCleanTimeGap) {
        this.cacheServiceKafkaConsumerCleanTimeGap = cacheServiceKafkaConsumerCleanTimeGap;
    }

    public int getCacheServiceKafkaGroupAdminExpireTime() {
        return cacheServiceKafkaGroupAdminExpireTime;
    }

    public void setCacheServiceKafkaGroupAdminExpireTime(int cacheServiceKafkaGroupAdminExpireTime) {
        this.cacheServiceKafkaGroupAdminExpireTime = cacheServiceKafkaGroupAdminExpireTime;
    }

    public int getCacheServiceKafkaGroupAdminCleanTimeGap() {
        return cacheServiceKafkaGroupAdminCleanTimeGap;
    }

    public void setCacheServiceKafkaGroupAdminCleanTimeGap(int cacheServiceKafkaGroupAdminCleanTimeGap) {
        this.cacheServiceKafkaGroupAdminCleanTimeGap = cacheServiceKafkaGroupAdminCleanTimeGap;
    }

    public String getAclAllowInstanceIds() {
        return aclAllowInstanceIds;
    }

    public void setAclAllowInstanceIds(String aclAllowInstanceIds) {
        this.aclAllowInstanceIds = aclAllowInstanceIds;
    }

    public String getAclNotSupportPlainInstanceIds() {
        return aclNotSupportPlainInstanceIds;
    }

    public void setAclNotSupportPlainInstanceIds(String aclNotSupportPlainInstanceIds) {
        this.aclNotSupportPlainInstanceIds = aclNotSupportPlainInstanceIds;
    }

    public String getAclNotSupportScramInstanceIds() {
        return aclNotSupportScramInstanceIds;
    }

    public void setAclNotSupportScramInstanceIds(String aclNotSupportScramInstanceIds) {
        this.aclNotSupportScramInstanceIds = aclNotSupportScramInstanceIds;
    }

    public int getKafkaInstanceDoCacheExpireTime() {
        return kafkaInstanceDoCacheExpireTime;
    }

    public void setKafkaInstanceDoCacheExpireTime(int kafkaInstanceDoCacheExpireTime) {
        this.kafkaInstanceDoCacheExpireTime = kafkaInstanceDoCacheExpireTime;
    }

    public int getKafkaInstanceDoMaxCacheNum() {
        return kafkaInstanceDoMaxCacheNum;
    }

    public void setKafkaInstanceDoMaxCacheNum(int kafkaInstanceDoMaxCacheNum) {
        this.kafkaInstanceDoMaxCacheNum = kafkaInstanceDoMaxCacheNum;
    }

    public boolean isUseKafkaToResetOffset() {
        return useKafkaToResetOffset;
    }

    public void setUseKafkaToResetOffset(boolean useKafkaToResetOffset) {
        this.useKafkaToResetOffset = useKafkaToResetOffset;
    }

    public int getKafkaAdminClientGetResultTimeout() {
        return kafkaAdminClientGetResultTimeout;
    }

    public void setKafkaAdminClientGetResultTimeout(int kafkaAdminClientGetResultTimeout) {
        this.kafkaAdminClientGetResultTimeout = kafkaAdminClientGetResultTimeout;
    }

    public String getUpgradeInstanceBlacklist() {
        return upgradeInstanceBlacklist;
    }

    public void setUpgradeInstanceBlacklist(String upgradeInstanceBlacklist) {
        this.upgradeInstanceBlacklist = upgradeInstanceBlacklist;
    }

    public int getCacheServiceKafkaProducerSendTimeout() {
        return cacheServiceKafkaProducerSendTimeout;
    }

    public void setCacheServiceKafkaProducerSendTimeout(int cacheServiceKafkaProducerSendTimeout) {
        this.cacheServiceKafkaProducerSendTimeout = cacheServiceKafkaProducerSendTimeout;
    }

    public int getDefaultPartitionNum() {
        return defaultPartitionNum;
    }

    public void setDefaultPartitionNum(int defaultPartitionNum) {
        this.defaultPartitionNum = defaultPartitionNum;
    }


    public String getMaxPartitionNumByInstanceId() {
        return maxPartitionNumByInstanceId;
    }

    public void setMaxPartitionNumByInstanceId(String maxPartitionNumByInstanceId) {
        this.maxPartitionNumByInstanceId = maxPartitionNumByInstanceId;
    }

    public String getMaxPartitionNumByOwner() {
        return maxPartitionNumByOwner;
    }

    public void setMaxPartitionNumByOwner(String maxPartitionNumByOwner) {
        this.maxPartitionNumByOwner = maxPartitionNumByOwner;
    }

    /**
     * Resolves in three steps. A null instance gets the global maxPartitionNum at once. Otherwise
     * a value found for the instance id wins, then a value found for the owner, then the global
     * value. A non-empty value that Integer.parseInt rejects ends the search, so a malformed
     * per-instance entry also hides a valid per-owner one. Parsed values are returned as they are,
     * including zero or negative numbers.
     */
    public int getMaxPartitionNum(KafkaInstanceDo kafkaInstanceDo) {
        if (null == kafkaInstanceDo) {
            return maxPartitionNum;
        }
        try {
            String value = KafkaInstanceUtil.getValueByParseInfo(this.getMaxPartitionNumByInstanceId(), kafkaInstanceDo.getInstanceId());
            // StringUtils.isEmpty treats null and "" alike, so a missing entry and an empty entry
            // both move on to the owner lookup.
            if (!StringUtils.isEmpty(value)) {
                return Integer.parseInt(value);
            }

            // Reached only when the instance lookup produced nothing usable. The owner is looked
            // up in the same way in the per-owner string.
            value = KafkaInstanceUtil.getValueByParseInfo(this.getMaxPartitionNumByOwner(), kafkaInstanceDo.getOwner());
            if (!StringUtils.isEmpty(value)) {
                return Integer.parseInt(value);
            }
        } catch (NumberFormatException e) {
            // malformed value, fall back to the default
        }
        // The fallback for every case that did not return a parsed override, including the caught
        // NumberFormatException. With the default of 48 and no matching entries, the result is 48.
        return maxPartitionNum;
    }

    public void setMaxPartitionNum(int maxPartitionNum) {
        this.maxPartitionNum = maxPartitionNum;
    }

    public String getUpgradeInstanceTestPassList() {
        return upgradeInstanceTestPassList;
    }

    public void setUpgradeInstanceTestPassList(String upgradeInstanceTestPassList) {
        this.upgradeInstanceTestPassList = upgradeInstanceTestPassList;
    }

    public int getMaxMessageKeyValueByte() {
        return maxMessageKeyValueByte;
    }

    public void setMaxMessageKeyValueByte(int maxMessageKeyValueByte) {
        this.maxMessageKeyValueByte = maxMessageKeyValueByte;
    }

    public boolean isUseKafkaToQueryConsumerProgress() {
        return useKafkaToQueryConsumerProgress;
    }

    public void setUseKafkaToQueryConsumerProgress(boolean useKafkaToQueryConsumerProgress) {
        this.useKafkaToQueryConsumerProgress = useKafkaToQueryConsumerProgress;
    }

    public int getQueryMessageTimeoutInterval() {
        return queryMessageTimeoutInterval;
    }

    public void setQueryMessageTimeoutInterval(int queryMessageTimeoutInterval) {
        this.queryMessageTimeoutInterval = queryMessageTimeoutInterval;
    }

    public boolean isCheckZKWhileCreateTopic() {
        return checkZKWhileCreateTopic;
    }

    public void setCheckZKWhileCreateTopic(boolean checkZKWhileCreateTopic) {
        this.checkZKWhileCreateTopic = checkZKWhileCreateTopic;
    }

    public boolean isCheckZKWhileAddPartitions() {
        return checkZKWhileAddPartitions;
    }

    public void setCheckZKWhileAddPartitions(boolean checkZKWhileAddPartitions) {
        this.checkZKWhileAddPartitions = checkZKWhileAddPartitions;
    }

    public String getKafkaCanDeleteTopicVersion() {
        return kafkaCanDeleteTopicVersion;
    }

    public void setKafkaCanDeleteTopicVersion(String kafkaCanDeleteTopicVersion) {
        this.kafkaCanDeleteTopicVersion = kafkaCanDeleteTopicVersion;
    }

    public String getKafkaCompactSupportVersion() {
        return kafkaCompactSupportVersion;
    }

    public void setKafkaCompactSupportVersion(String kafkaCompactSupportVersion) {
        this.kafkaCompactSupportVersion = kafkaCompactSupportVersion;
    }

    public int getCommitOffsetsTimeout() {
        return commitOffsetsTimeout;
    }

    public void setCommitOffsetsTimeout(int commitOffsetsTimeout) {
        this.commitOffsetsTimeout = commitOffsetsTimeout;
    }

    /**
     * The getter and setter for the topic limit are split around the node-limit pair. They still
     * form an ordinary get/set pair on maxZkTopics.
     */
    public int getMaxZkTopics() {
        return maxZkTopics;
    }

    public int getMaxZkNodes() {
        return maxZkNodes;
    }

    public void setMaxZkNodes(int maxZkNodes) {
        this.maxZkNodes = maxZkNodes;
    }

    public void setMaxZkTopics(int maxZkTopics) {
        this.maxZkTopics = maxZkTopics;
    }

    public String getIgnoreAlarmZKServer() {
        return ignoreAlarmZKServer;
    }

    public void setIgnoreAlarmZKServer(String ignoreAlarmZKServer) {
        this.ignoreAlarmZKServer = ignoreAlarmZKServer;
    }

    public int getMaxDownloadMessageByte() {
        return maxDownloadMessageByte;
    }

    public void setMaxDownloadMessageByte(int maxDownloadMessageByte) {
        this.maxDownloadMessageByte = maxDownloadMessageByte;
    }

    public String getKafkaProfessionalVersion() {
        return kafkaProfessionalVersion;
    }

    public void setKafkaProfessionalVersion(String kafkaProfessionalVersion) {
        this.kafkaProfessionalVersion = kafkaProfessionalVersion;
    }

    public boolean isSupportMultiUpgradeInfo() {
        return supportMultiUpgradeInfo;
    }

    public void setSupportMultiUpgradeInfo(boolean supportMultiUpgradeInfo) {
        this.supportMultiUpgradeInfo = supportMultiUpgradeInfo;
    }

    public int getMaxVPCPageSize() {
        return maxVPCPageSize;
    }

    public void setMaxVPCPageSize(int maxVPCPageSize) {
        this.maxVPCPageSize = maxVPCPageSize;
    }

    public int getMinReplicationFactor() {
        return minReplicationFactor;
    }

    public void setMinReplicationFactor(int minReplicationFactor) {
        this.minReplicationFactor = minReplicationFactor;
    }

    public int getMaxQueryMessageNumForProfessional() {
        return maxQueryMessageNumForProfessional;
    }

    public void setMaxQueryMessageNumForProfessional(int maxQueryMessageNumForProfessional) {
        this.maxQueryMessageNumForProfessional = maxQueryMessageNumForProfessional;
    }

    public int getMaxQueryMessageByteForProfessional() {
        return maxQueryMessageByteForProfessional;
    }

    public void setMaxQueryMessageByteForProfessional(int maxQueryMessageByteForProfessional) {
        this.maxQueryMessageByteForProfessional = maxQueryMessageByteForProfessional;
    }

    public int getMaxDownloadMessageByteForProfessional() {
        return maxDownloadMessageByteForProfessional;
    }

    public void setMaxDownloadMessageByteForProfessional(int maxDownloadMessageByteForProfessional) {
        this.maxDownloadMessageByteForProfessional = maxDownloadMessageByteForProfessional;
    }

    /**
     * Returns the cap as stored, 30 by default. Its setter appears further down, after the
     * replication defaults.
     */
    public int getUpdateTopicConfigMaxConcurrency() {
        return updateTopicConfigMaxConcurrency;
    }

    public int getDefaultReplicationFactor() {
        return defaultReplicationFactor;
    }

    public void setDefaultReplicationFactor(int defaultReplicationFactor) {
        this.defaultReplicationFactor = defaultReplicationFactor;
    }

    public int getDefaultMinInsyncReplicas() {
        return defaultMinInsyncReplicas;
    }

    public void setDefaultMinInsyncReplicas(int defaultMinInsyncReplicas) {
        this.defaultMinInsyncReplicas = defaultMinInsyncReplicas;
    }

    public void setUpdateTopicConfigMaxConcurrency(int updateTopicConfigMaxConcurrency) {
        this.updateTopicConfigMaxConcurrency = updateTopicConfigMaxConcurrency;
    }

    public String getCustomTagQuotaForOwner() {
        return customTagQuotaForOwner;
    }

    public void setCustomTagQuotaForOwner(String customTagQuotaForOwner) {
        this.customTagQuotaForOwner = customTagQuotaForOwner;
    }

    public String getSystemTagQuotaForOwner() {
        return systemTagQuotaForOwner;
    }

    public void setSystemTagQuotaForOwner(String systemTagQuotaForOwner) {
        this.systemTagQuotaForOwner = systemTagQuotaForOwner;
    }

    public String getResourceQuotaForOwner() {
        return resourceQuotaForOwner;
    }

    public void setResourceQuotaForOwner(String resourceQuotaForOwner) {
        this.resourceQuotaForOwner = resourceQuotaForOwner;
    }

    public int getCustomTagQuota() {
        return customTagQuota;
    }

    public void setCustomTagQuota(int customTagQuota) {
        this.customTagQuota = customTagQuota;
    }

    public int getSystemTagQuota() {
        return systemTagQuota;
    }

    public void setSystemTagQuota(int systemTagQuota) {
        this.systemTagQuota = systemTagQuota;
    }

    public int getResourceQuota() {
        return resourceQuota;
    }

    public void setResourceQuota(int resourceQuota) {
        this.resourceQuota = resourceQuota;
    }

    public int getZkTopicChildNumBase() {
        return zkTopicChildNumBase;
    }

    public void setZkTopicChildNumBase(int zkTopicChildNumBase) {
        this.zkTopicChildNumBase = zkTopicChildNumBase;
    }

    public int getZkTopicChildNumCoefficient() {
        return zkTopicChildNumCoefficient;
    }

    public void setZkTopicChildNumCoefficient(int zkTopicChildNumCoefficient) {
        this.zkTopicChildNumCoefficient = zkTopicChildNumCoefficient;
    }

    /**
     * Clamps the result to at least one. The default 20 is returned as is, while 0 or -5 set
     * through the setter come back as 1, so callers never receive a non-positive count.
     */
    public int getListTagResourceCount() {
        if (listTagResourceCount > 0) {
            return listTagResourceCount;
        } else {
            return 1;
        }
    }

    public void setListTagResourceCount(int listTagResourceCount) {
        this.listTagResourceCount = listTagResourceCount;
    }

    public boolean isFindAKSKWithSts() {
        return findAKSKWithSts;
    }

    public void setFindAKSKWithSts(boolean findAKSKWithSts) {
        this.findAKSKWithSts = findAKSKWithSts;
    }

    public int getMaxSaslUserCnt() {
        return maxSaslUserCnt;
    }

    public void setMaxSaslUserCnt(int maxSaslUserCnt) {
        this.maxSaslUserCnt = maxSaslUserCnt;
    }


    public String getCustomerSupportAccountId() {
        return customerSupportAccountId;
    }

    public void setCustomerSupportAccountId(String customerSupportAccountId) {
        this.customerSupportAccountId = customerSupportAccountId;
    }

    public String getCloudMetricsAdminUserId() {
        return cloudMetricsAdminUserId;
    }

    public void setCloudMetricsAdminUserId(String cloudMetricsAdminUserId) {
        this.cloudMetricsAdminUserId = cloudMetricsAdminUserId;
    }

    public boolean isSkipCheckOrder() {
        return skipCheckOrder;
    }

    public void setSkipCheckOrder(boolean skipCheckOrder) {
        this.skipCheckOrder = skipCheckOrder;
    }

    /**
     * Returns 10000 by default with no clamping, unlike getListTagResourceCount.
     */
    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isUseKafkaAgent() {
        return useKafkaAgent;
    }

    public void setUseKafkaAgent(boolean useKafkaAgent) {
        this.useKafkaAgent = useKafkaAgent;
    }

    public String getUseKafkaAgentRegions() {
        return useKafkaAgentRegions;
    }

    /**
     * Rebuilds the region set from the string in the same call. The default "cn-huhehaote" would
     * yield a one-element set. Null or empty input leaves the set empty.
     * getUseKafkaAgentRegionsSet has no lazy rebuild, so the default string has no set form until
     * this setter runs.
     */
    public void setUseKafkaAgentRegions(String useKafkaAgentRegions) {
        this.useKafkaAgentRegions = useKafkaAgentRegions;
        if(StringUtils.isNotEmpty(useKafkaAgentRegions)) {
            useKafkaAgentRegionsSet = Sets.newHashSet(Simples.of(COMMA_SPLITTER.splitToList(useKafkaAgentRegions)));
        } else {
            useKafkaAgentRegionsSet = Sets.newHashSet();
        }
    }


    public String getUseKafkaAgentInstanceIds() {
        return useKafkaAgentInstanceIds;
    }

    /**
     * Same as setUseKafkaAgentRegions but for instance ids. COMMA_SPLITTER trims, so " id1 ,id2"
     * becomes {id1, id2}.
     */
    public void setUseKafkaAgentInstanceIds(String useKafkaAgentInstanceIds) {
        this.useKafkaAgentInstanceIds = useKafkaAgentInstanceIds;
        if (StringUtils.isNotEmpty(useKafkaAgentInstanceIds)) {
            useKafkaAgentInstanceIdSet = Sets.newHashSet(Simples.of(COMMA_SPLITTER.splitToList(useKafkaAgentInstanceIds)));
        } else {
            useKafkaAgentInstanceIdSet = Sets.newHashSet();
        }
    }

    /**
     * Returns the live volatile set. It is empty until setUseKafkaAgentRegions runs, whatever the
     * default string holds.
     */
    public Set<String> getUseKafkaAgentRegionsSet() {
        return useKafkaAgentRegionsSet;
    }

    public Set<String> getUseKafkaAgentInstanceIdSet() {
        return useKafkaAgentInstanceIdSet;
    }

    /**
     * Applies a floor of 3000. The default 8000 is returned unchanged, but a configured 2000 or
     * any negative value comes back as 3000. The setter stores whatever it is given, so this
     * getter, not the field, gives the value callers rely on.
     */
    public int getMaxAsyncRequestTimeMs() {
        if (maxAsyncRequestTimeMs < 3000) {
            return 3000;
        }
        return maxAsyncRequestTimeMs;
    }

    /**
     * Logs the incoming value before parsing, so an empty value is logged too. It then replaces
     * the set: " 11 , 22 " becomes {11, 22}, and null or empty input becomes an empty set.
     */
    public void setUseNewGroupCharSetUserIds(String useNewGroupCharSetUserIds) {
        this.useNewGroupCharSetUserIds = useNewGroupCharSetUserIds;
        logger.info("will load NewGroupCharset conf, conf={}", this.useNewGroupCharSetUserIds);
        if (StringUtils.isNotEmpty(useNewGroupCharSetUserIds)) {
            useNewGroupCharSetUserIdsSet = Sets.newHashSet(Simples.of(COMMA_SPLITTER.splitToList(useNewGroupCharSetUserIds)));
        } else {
            useNewGroupCharSetUserIdsSet = Sets.newHashSet();
        }
    }



    public String getUseNewGroupCharSetUserIds() {
        return useNewGroupCharSetUserIds;
    }

    /**
     * Returns the set without a lazy rebuild, so it is empty until setUseNewGroupCharSetUserIds
     * stores a value that splits into at least one id.
     */
    public Set<String> getuseNewGroupCharSetUserIdsSet() {
        return useNewGroupCharSetUserIdsSet;
    }

    /**
     * Parses first and assigns the string and the object together only when the parse gives a
     * non-null object, so the pair changes as one. Input that JSON.parseObject turns into null
     * leaves both unchanged. A parse error is caught and logged with the previous, still active
     * string rather than the rejected one; the rejected text appears only in the info line logged
     * just before.
     */
    public void setAutoEcsTypeConf(String autoEcsTypeConf) {
        logger.info("will load AutoEcsType conf, conf={}", autoEcsTypeConf);
        try {
            JSONObject newConf = JSON.parseObject(autoEcsTypeConf);
            if (newConf != null) {
                autoEcsTypeConfObj = newConf;
                this.autoEcsTypeConf = autoEcsTypeConf;
            }
        } catch (Exception e) {
            logger.error("load AutoEcsType conf fail, conf={}", this.autoEcsTypeConf, e);
        }
    }

    public String getAutoEcsTypeConf() {
        return autoEcsTypeConf;
    }

    /**
     * Returns the live JSONObject, not a copy. A caller that changes it alters what later callers
     * read until the next successful setAutoEcsTypeConf.
     */
    public JSONObject getAutoEcsTypeConfObj() {
        return autoEcsTypeConfObj;
    }

    public void setMaxAsyncRequestTimeMs(int maxAsyncRequestTimeMs) {
        this.maxAsyncRequestTimeMs = maxAsyncRequestTimeMs;
    }

    public boolean isUseNewLock4Deploy() {
        return useNewLock4Deploy;
    }

    public void setUseNewLock4Deploy(boolean useNewLock4Deploy) {
        this.useNewLock4Deploy = useNewLock4Deploy;
    }

    public boolean isUseNewLock4SynSP() {
        return useNewLock4SynSP;
    }

    public void setUseNewLock4SynSP(boolean useNewLock4SynSP) {
        this.useNewLock4SynSP = useNewLock4SynSP;
    }

    public String getDeployKafkaAgentRegions() {
        return deployKafkaAgentRegions;
    }

    /**
     * Replaces the string and rebuilds its set in one call. Null or empty input yields an empty
     * set.
     */
    public void setDeployKafkaAgentRegions(String deployKafkaAgentRegions) {
        this.deployKafkaAgentRegions = deployKafkaAgentRegions;
        if (StringUtils.isNotEmpty(deployKafkaAgentRegions)) {
            deployKafkaAgentRegionSet = Sets.newHashSet(Simples.of(COMMA_SPLITTER.splitToList(deployKafkaAgentRegions)));
        } else {
            deployKafkaAgentRegionSet = Sets.newHashSet();
        }
    }

    /**
     * No lazy rebuild here. The set stays empty until setDeployKafkaAgentRegions runs, even though
     * the default string is not empty.
     */
    public Set<String> getDeployKafkaAgentRegionSet() {
        return deployKafkaAgentRegionSet;
    }

    public String getKafkaAgentVersion() {
        return kafkaAgentVersion;
    }

    public void setKafkaAgentVersion(String kafkaAgentVersion) {
        this.kafkaAgentVersion = kafkaAgentVersion;
    }

    public boolean isEnableSameSiteFilter() {
        return enableSameSiteFilter;
    }

    public void setEnableSameSiteFilter(boolean enableSameSiteFilter) {
        this.enableSameSiteFilter = enableSameSiteFilter;
    }

    /**
     * Stored and returned as given. The delay is not bounded below, unlike the async request time.
     */
    public int getUpgradeOrDowngradeDelayMs() {
        return upgradeOrDowngradeDelayMs;
    }

    public void setUpgradeOrDowngradeDelayMs(int upgradeOrDowngradeDelayMs) {
        this.upgradeOrDowngradeDelayMs = upgradeOrDowngradeDelayMs;
    }

    public int getCreateConnectorTaskDelayMs() {
        return createConnectorTaskDelayMs;
    }

    public void setCreateConnectorTaskDelayMs(int createConnectorTaskDelayMs) {
        this.createConnectorTaskDelayMs = createConnectorTaskDelayMs;
    }

    public int getUpgradeServiceNotifyGapHour() {
        return upgradeServiceNotifyGapHour;
    }

    public void setUpgradeServiceNotifyGapHour(int upgradeServiceNotifyGapHour) {
        this.upgradeServiceNotifyGapHour = upgradeServiceNotifyGapHour;
    }

    public int getDefaultTaskFromDaysBefore() {
        return defaultTaskFromDaysBefore;
    }

    public void setDefaultTaskFromDaysBefore(int defaultTaskFromDaysBefore) {
        this.defaultTaskFromDaysBefore = defaultTaskFromDaysBefore;
    }

    public int getKafkaTopicInfoDoCacheExpireTime() {
        return kafkaTopicInfoDoCacheExpireTime;
    }

    public void setKafkaTopicInfoDoCacheExpireTime(int kafkaTopicInfoDoCacheExpireTime) {
        this.kafkaTopicInfoDoCacheExpireTime = kafkaTopicInfoDoCacheExpireTime;
    }

    public int getKafkaTopicInfoDoMaxCacheNum() {
        return kafkaTopicInfoDoMaxCacheNum;
    }

    public void setKafkaTopicInfoDoMaxCacheNum(int kafkaTopicInfoDoMaxCacheNum) {
        this.kafkaTopicInfoDoMaxCacheNum = kafkaTopicInfoDoMaxCacheNum;
    }

    /**
     * Returns the int limit unchanged. Callers that need a long can widen it without loss, since
     * any int fits in a long.
     */
    public int getUpgradeOrDowngradeLatestExeTime() {
        return upgradeOrDowngradeLatestExeTime;
    }

    public void setUpgradeOrDowngradeLatestExeTime(int upgradeOrDowngradeLatestExeTime) {
        this.upgradeOrDowngradeLatestExeTime = upgradeOrDowngradeLatestExeTime;
    }

    public int getCreateConnectorTaskTimeoutMs() {
        return createConnectorTaskTimeoutMs;
    }

    public void setCreateConnectorTaskTimeoutMs(int createConnectorTaskTimeoutMs) {
        this.createConnectorTaskTimeoutMs = createConnectorTaskTimeoutMs;
    }

    public int getScheduledTaskLatestExeTime() {
        return scheduledTaskLatestExeTime;
    }

    public void setScheduledTaskLatestExeTime(int scheduledTaskLatestExeTime) {
        this.scheduledTaskLatestExeTime = scheduledTaskLatestExeTime;
    }

    /**
     * The execute gap and latest execution time are independent ints. No check keeps the gap below
     * the limit.
     */
    public int getScheduledTaskExecuteTimeGap() {
        return scheduledTaskExecuteTimeGap;
    }

    public void setScheduledTaskExecuteTimeGap(int scheduledTaskExecuteTimeGap) {
        this.scheduledTaskExecuteTimeGap = scheduledTaskExecuteTimeGap;
    }

    public boolean isAllowMultiScheduledTasks() {
        return allowMultiScheduledTasks;
    }

    public void setAllowMultiScheduledTasks(boolean allowMultiScheduledTasks) {
        this.allowMultiScheduledTasks = allowMultiScheduledTasks;
    }

    public int getMaxDiskSizeForSmallSegmentBytes() {
        return maxDiskSizeForSmallSegmentBytes;
    }

    public void setMaxDiskSizeForSmallSegmentBytes(int maxDiskSizeForSmallSegmentBytes) {
        this.maxDiskSizeForSmallSegmentBytes = maxDiskSizeForSmallSegmentBytes;
    }

    public long getTagTryLockTimeout() {
        return tagTryLockTimeout;
    }

    public void setTagTryLockTimeout(long tagTryLockTimeout) {
        this.tagTryLockTimeout = tagTryLockTimeout;
    }

    public String getNormandySupportNormalRegionIds() {
        return normandySupportNormalRegionIds;
    }

    public void setNormandySupportNormalRegionIds(String normandySupportNormalRegionIds) {
        this.normandySupportNormalRegionIds = normandySupportNormalRegionIds;
    }

    public String getNameserverZkUseEcsRegionIds() {
        return nameserverZkUseEcsRegionIds;
    }

    public void setNameserverZkUseEcsRegionIds(String nameserverZkUseEcsRegionIds) {
        this.nameserverZkUseEcsRegionIds = nameserverZkUseEcsRegionIds;
    }

    public int getMseZkMaxCapacity() {
        return mseZkMaxCapacity;
    }

    public void setMseZkMaxCapacity(int mseZkMaxCapacity) {
        this.mseZkMaxCapacity = mseZkMaxCapacity;
    }

    public String getNormandySupportProfessionalRegionIds() {
        return normandySupportProfessionalRegionIds;
    }

    public void setNormandySupportProfessionalRegionIds(String normandySupportProfessionalRegionIds) {
        this.normandySupportProfessionalRegionIds = normandySupportProfessionalRegionIds;
    }

    /**
     * Accessor pair for the field marked deprecated. It has no link to multiDiskDeploymentDiskNum,
     * so setting one leaves the other at its old value.
     */
    public int getDeployDiskNum() {
        return deployDiskNum;
    }

    public void setDeployDiskNum(int deployDiskNum) {
        this.deployDiskNum = deployDiskNum;
    }

    public String getMultiDiskDeploymentAllowRegions() {
        return multiDiskDeploymentAllowRegions;
    }

    public void setMultiDiskDeploymentAllowRegions(String multiDiskDeploymentAllowRegions) {
        this.multiDiskDeploymentAllowRegions = multiDiskDeploymentAllowRegions;
    }

    public boolean isMultiDiskDeploymentAllUsersAllowed() {
        return multiDiskDeploymentAllUsersAllowed;
    }

    public void setMultiDiskDeploymentAllUsersAllowed(boolean multiDiskDeploymentAllUsersAllowed) {
        this.multiDiskDeploymentAllUsersAllowed = multiDiskDeploymentAllUsersAllowed;
    }

    public boolean isMultiDiskDeploymentAllRegionsAllowed() {
        return multiDiskDeploymentAllRegionsAllowed;
    }

    public void setMultiDiskDeploymentAllRegionsAllowed(boolean multiDiskDeploymentAllRegionsAllowed) {
        this.multiDiskDeploymentAllRegionsAllowed = multiDiskDeploymentAllRegionsAllowed;
    }

    public boolean isMultiDiskDeploymentAllSpecTypeAllowed() {
        return multiDiskDeploymentAllSpecTypeAllowed;
    }

    public void setMultiDiskDeploymentAllSpecTypeAllowed(boolean multiDiskDeploymentAllSpecTypeAllowed) {
        this.multiDiskDeploymentAllSpecTypeAllowed = multiDiskDeploymentAllSpecTypeAllowed;
    }

    public boolean isNameserverAndZkEcsDeploymentAllUsersAllowed() {
        return nameserverAndZkEcsDeploymentAllUsersAllowed;
    }

    public void setNameserverAndZkEcsDeploymentAllUsersAllowed(boolean nameserverAndZkEcsDeploymentAllUsersAllowed) {
        this.nameserverAndZkEcsDeploymentAllUsersAllowed = nameserverAndZkEcsDeploymentAllUsersAllowed;
    }

    public String getNameserverAndZkEcsDeploymentUserWhitelist() {
        return nameserverAndZkEcsDeploymentUserWhitelist;
    }

    public void setNameserverAndZkEcsDeploymentUserWhitelist(String nameserverAndZkEcsDeploymentUserWhitelist) {
        this.nameserverAndZkEcsDeploymentUserWhitelist = nameserverAndZkEcsDeploymentUserWhitelist;
    }

    public String getMultiDiskDeploymentUserWhitelist() {
        return multiDiskDeploymentUserWhitelist;
    }

    public void setMultiDiskDeploymentUserWhitelist(String multiDiskDeploymentUserWhitelist) {
        this.multiDiskDeploymentUserWhitelist = multiDiskDeploymentUserWhitelist;
    }

    public int getMultiDiskDeploymentDiskNum() {
        return multiDiskDeploymentDiskNum;
    }

    public void setMultiDiskDeploymentDiskNum(int multiDiskDeploymentDiskNum) {
        this.multiDiskDeploymentDiskNum = multiDiskDeploymentDiskNum;
    }

    /**
     * The default is 50. It is also the result of getMaxInstanceCountForOwner whenever no owner
     * entry applies.
     */
    public int getDefaultMaxInstanceCount() {
        return defaultMaxInstanceCount;
    }

    public void setDefaultMaxInstanceCount(int defaultMaxInstanceCount) {
        this.defaultMaxInstanceCount = defaultMaxInstanceCount;
    }

    /**
     * Scans the pairs in order and returns the count of the first whose owner part equals ownerId
     * exactly. With "u1:150,u2:80", owner u2 gets 80 and owner u3 gets the default. A null ownerId
     * never matches. Duplicate owners resolve to the first entry.
     */
    public int getMaxInstanceCountForOwner(String ownerId) {
        if (StringUtils.isNotEmpty(maxInstanceCountForOwner)) {
            try {
                // A plain String.split on commas with no trimming. An entry such as " u2:80" keeps
                // its leading space and then fails to match "u2".
                String[] entries = maxInstanceCountForOwner.split(",");
                for (String item : entries) {
                    // An item of only ":" splits into a zero-length array, so reading index 0
                    // throws. The exception is caught, and the default is returned even if a later
                    // item would have matched.
                    String[] ownerAndQuota  = item.split(":");
                    if (ownerAndQuota[0].equals(ownerId)) {
                        // Any exception here falls back to the default. Examples are "u2:" (no
                        // index 1), "u2: 80" (parseInt rejects the space) and "u2:x". An extra
                        // part, as in "u2:80:9", is ignored and 80 is returned.
                        return Integer.parseInt(ownerAndQuota[1]);
                    }
                }
            } catch (Exception e) {
                // malformed config, fall back to the default
            }
        }
        // Goes through the getter, so it returns whatever defaultMaxInstanceCount currently holds.
        return getDefaultMaxInstanceCount();
    }

    public void setMaxInstanceCountForOwner(String maxInstanceCountForOwner) {
        this.maxInstanceCountForOwner = maxInstanceCountForOwner;
    }

    public int getSmallCustomerInstanceCount() {
        return smallCustomerInstanceCount;
    }

    public void setSmallCustomerInstanceCount(int smallCustomerInstanceCount) {
        this.smallCustomerInstanceCount = smallCustomerInstanceCount;
    }

    public String getMultiDiskDeploymentBaseMinorVersion() {
        return multiDiskDeploymentBaseMinorVersion;
    }

    public void setMultiDiskDeploymentBaseMinorVersion(String multiDiskDeploymentBaseMinorVersion) {
        this.multiDiskDeploymentBaseMinorVersion = multiDiskDeploymentBaseMinorVersion;
    }

    public String getDefaultV0Version() {
        return defaultV0Version;
    }

    public void setDefaultV0Version(String defaultV0Version) {
        this.defaultV0Version = defaultV0Version;
    }

    public String getDefaultV2Version() {
        return defaultV2Version;
    }

    public void setDefaultV2Version(String defaultV2Version) {
        this.defaultV2Version = defaultV2Version;
    }

    public String getDefaultOpensourceV2Version() {
        return defaultOpensourceV2Version;
    }

    public void setDefaultOpensourceV2Version(String defaultOpensourceV2Version) {
        this.defaultOpensourceV2Version = defaultOpensourceV2Version;
    }

    public String getInternalReservedTopic() {
        return internalReservedTopic;
    }

    /**
     * Replaces the string and rebuilds its set together. An empty string gives an empty set, which
     * the lazy getter then keeps re-deriving as empty.
     */
    public void setInternalReservedTopic(String internalReservedTopic) {
        this.internalReservedTopic = internalReservedTopic;
        if (StringUtils.isNotEmpty(internalReservedTopic)) {
            this.internalReservedTopicSet = Sets.newHashSet(Simples.of(COMMA_SPLITTER.splitToList(internalReservedTopic)));
        } else {
            this.internalReservedTopicSet = Sets.newHashSet();
        }
    }

    /**
     * Rebuilds only while the set is empty, so the first read turns the default string into a
     * two-element set. The set itself is returned, so changes made by a caller persist until the
     * next rebuild.
     */
    public Set<String> getInternalReservedTopicSet() {
        if (internalReservedTopicSet.isEmpty()) {
            if (StringUtils.isNotEmpty(internalReservedTopic)) {
                this.internalReservedTopicSet = Sets.newHashSet(Simples.of(COMMA_SPLITTER.splitToList(internalReservedTopic)));
            } else {
                this.internalReservedTopicSet = Sets.newHashSet();
            }
        }
        return internalReservedTopicSet;
    }

    public String getSupportedInstanceEncryptionRegions() {
        return supportedInstanceEncryptionRegions;
    }

    public void setSupportedInstanceEncryptionRegions(String supportedInstanceEncryptionRegions) {
        this.supportedInstanceEncryptionRegions = supportedInstanceEncryptionRegions;
    }

    /**
     * The default is 28L * 24 * 3600 * 1000 = 2,419,200,000, which exceeds Integer.MAX_VALUE
     * (2,147,483,647). The long field and the L on the first factor keep the product from
     * overflowing int; without the L it would wrap negative.
     */
    public long getFreeInstanceEffectiveTime() {
        return freeInstanceEffectiveTime;
    }

    public void setFreeInstanceEffectiveTime(long freeInstanceEffectiveTime) {
        this.freeInstanceEffectiveTime = freeInstanceEffectiveTime;
    }

    public boolean isUseNewIoMaxSpecType() {
        return useNewIoMaxSpecType;
    }

    public void setUseNewIoMaxSpecType(boolean useNewIoMaxSpecType) {
        this.useNewIoMaxSpecType = useNewIoMaxSpecType;
    }

    public boolean isHighGcUserFeGrayRelease() {
        return highGcUserFeGrayRelease;
    }

    public void setHighGcUserFeGrayRelease(boolean highGcUserFeGrayRelease) {
        this.highGcUserFeGrayRelease = highGcUserFeGrayRelease;
    }

    /**
     * Returns both forbidden versions as one comma-joined string, exactly as stored or last set.
     */
    public String getUpgradeConfigOrInstanceForbiddenVersion() {
        return upgradeConfigOrInstanceForbiddenVersion;
    }

    public void setUpgradeConfigOrInstanceForbiddenVersion(String upgradeConfigOrInstanceForbiddenVersion) {
        this.upgradeConfigOrInstanceForbiddenVersion = upgradeConfigOrInstanceForbiddenVersion;
    }

    public String getTopicNameLimit() {
        return topicNameLimit;
    }

    public void setTopicNameLimit(String topicNameLimit) {
        this.topicNameLimit = topicNameLimit;
    }

    public boolean isHighThroughputSpecForCloudEfficiencyAllowed() {
        return highThroughputSpecForCloudEfficiencyAllowed;
    }

    public void setHighThroughputSpecForCloudEfficiencyAllowed(boolean highThroughputSpecForCloudEfficiencyAllowed) {
        this.highThroughputSpecForCloudEfficiencyAllowed = highThroughputSpecForCloudEfficiencyAllowed;
    }

    public String getHighThroughputSpecForCloudEfficiencyGCLevelAllowed() {
        return highThroughputSpecForCloudEfficiencyGCLevelAllowed;
    }

    public void setHighThroughputSpecForCloudEfficiencyGCLevelAllowed(
        String highThroughputSpecForCloudEfficiencyGCLevelAllowed) {
        this.highThroughputSpecForCloudEfficiencyGCLevelAllowed = highThroughputSpecForCloudEfficiencyGCLevelAllowed;
    }

    public String getHighThroughputSpecForCloudEfficiencyAllowRegions() {
        return highThroughputSpecForCloudEfficiencyAllowRegions;
    }

    public void setHighThroughputSpecForCloudEfficiencyAllowRegions(
        String highThroughputSpecForCloudEfficiencyAllowRegions) {
        this.highThroughputSpecForCloudEfficiencyAllowRegions = highThroughputSpecForCloudEfficiencyAllowRegions;
    }

    public boolean isHighThroughputSpecForCloudEfficiencyAllUsersAllowed() {
        return highThroughputSpecForCloudEfficiencyAllUsersAllowed;
    }

    public void setHighThroughputSpecForCloudEfficiencyAllUsersAllowed(
        boolean highThroughputSpecForCloudEfficiencyAllUsersAllowed) {
        this.highThroughputSpecForCloudEfficiencyAllUsersAllowed = highThroughputSpecForCloudEfficiencyAllUsersAllowed;
    }

    public String getHighThroughputSpecForCloudEfficiencyUserWhitelist() {
        return highThroughputSpecForCloudEfficiencyUserWhitelist;
    }

    public void setHighThroughputSpecForCloudEfficiencyUserWhitelist(
        String highThroughputSpecForCloudEfficiencyUserWhitelist) {
        this.highThroughputSpecForCloudEfficiencyUserWhitelist = highThroughputSpecForCloudEfficiencyUserWhitelist;
    }

    public boolean isEnableAliyunServiceRoleForAlikafka() {
        return enableAliyunServiceRoleForAlikafka;
    }

    public void setEnableAliyunServiceRoleForAlikafka(boolean enableAliyunServiceRoleForAlikafka) {
        this.enableAliyunServiceRoleForAlikafka = enableAliyunServiceRoleForAlikafka;
    }

    public String getAliyunServiceRoleForAlikafkaWhiteList() {
        return aliyunServiceRoleForAlikafkaWhiteList;
    }

    public void setAliyunServiceRoleForAlikafkaWhiteList(String aliyunServiceRoleForAlikafkaWhiteList) {
        this.aliyunServiceRoleForAlikafkaWhiteList = aliyunServiceRoleForAlikafkaWhiteList;
    }

    public String getAliyunServiceRoleForAlikafkaBlackList() {
        return aliyunServiceRoleForAlikafkaBlackList;
    }

    public void setAliyunServiceRoleForAlikafkaBlackList(String aliyunServiceRoleForAlikafkaBlackList) {
        this.aliyunServiceRoleForAlikafkaBlackList = aliyunServiceRoleForAlikafkaBlackList;
    }

    public String getEnableAliyunServiceRoleForAlikafkaRegion() {
        return enableAliyunServiceRoleForAlikafkaRegion;
    }

    public void setEnableAliyunServiceRoleForAlikafkaRegion(String enableAliyunServiceRoleForAlikafkaRegion) {
        this.enableAliyunServiceRoleForAlikafkaRegion = enableAliyunServiceRoleForAlikafkaRegion;
    }

    public int getNameserverZkUseEcsMaxNode() {
        return nameserverZkUseEcsMaxNode;
    }

    public void setNameserverZkUseEcsMaxNode(int nameserverZkUseEcsMaxNode) {
        this.nameserverZkUseEcsMaxNode = nameserverZkUseEcsMaxNode;
    }

    public String getResourceTopGrayUserIds() {
        return resourceTopGrayUserIds;
    }

    public void setResourceTopGrayUserIds(String resourceTopGrayUserIds) {
        this.resourceTopGrayUserIds = resourceTopGrayUserIds;
    }

    public String getResourceTopGrayFields() {
        return resourceTopGrayFields;
    }

    public void setResourceTopGrayFields(String resourceTopGrayFields) {
        this.resourceTopGrayFields = resourceTopGrayFields;
    }

    /**
     * The edition lists are plain comma-separated strings. No set is derived, so each read returns
     * the raw text.
     */
    public String getSupportUpgradeToV2Edition() {
        return supportUpgradeToV2Edition;
    }

    public void setSupportUpgradeToV2Edition(String supportUpgradeToV2Edition) {
        this.supportUpgradeToV2Edition = supportUpgradeToV2Edition;
    }

    public String getSupportAclEdition() {
        return supportAclEdition;
    }

    public void setSupportAclEdition(String supportAclEdition) {
        this.supportAclEdition = supportAclEdition;
    }

    public String getSupportLocalTopicEdition() {
        return supportLocalTopicEdition;
    }

    public void setSupportLocalTopicEdition(String supportLocalTopicEdition) {
        this.supportLocalTopicEdition = supportLocalTopicEdition;
    }

    public String getSupportSmallestVersionUpgrade() {
        return supportSmallestVersionUpgrade;
    }

    public void setSupportSmallestVersionUpgrade(String supportSmallestVersionUpgrade) {
        this.supportSmallestVersionUpgrade = supportSmallestVersionUpgrade;
    }

    /**
     * The default is 5 * 1000 = 5000. It is stored and returned with no bound.
     */
    public int getDefaultFlushIntervalConsumeQueueOnCompact() {
        return defaultFlushIntervalConsumeQueueOnCompact;
    }

    public void setDefaultFlushIntervalConsumeQueueOnCompact(int defaultFlushIntervalConsumeQueueOnCompact) {
        this.defaultFlushIntervalConsumeQueueOnCompact = defaultFlushIntervalConsumeQueueOnCompact;
    }

    public int getDefaultMaxCompactingBehindFileCount() {
        return defaultMaxCompactingBehindFileCount;
    }

    public void setDefaultMaxCompactingBehindFileCount(int defaultMaxCompactingBehindFileCount) {
        this.defaultMaxCompactingBehindFileCount = defaultMaxCompactingBehindFileCount;
    }

    /**
     * Plain boolean, true by default. It is independent of the reserved file count below.
     */
    public boolean isDefaultEnableCleanOriginalCommitlog() {
        return defaultEnableCleanOriginalCommitlog;
    }

    public void setDefaultEnableCleanOriginalCommitlog(boolean defaultEnableCleanOriginalCommitlog) {
        this.defaultEnableCleanOriginalCommitlog = defaultEnableCleanOriginalCommitlog;
    }

    /**
     * The default is 12 * 1000 = 12000, in milliseconds per the field's own comment. It is
     * returned unchanged.
     */
    public int getDefaultFlushCorrectedBcqFilesRequestMaxWaitTime() {
        return defaultFlushCorrectedBcqFilesRequestMaxWaitTime;
    }

    public void setDefaultFlushCorrectedBcqFilesRequestMaxWaitTime(int defaultFlushCorrectedBcqFilesRequestMaxWaitTime) {
        this.defaultFlushCorrectedBcqFilesRequestMaxWaitTime = defaultFlushCorrectedBcqFilesRequestMaxWaitTime;
    }

    public int getDefaultOriginalCommitlogCleanReservedFileNumber() {
        return defaultOriginalCommitlogCleanReservedFileNumber;
    }

    public void setDefaultOriginalCommitlogCleanReservedFileNumber(int defaultOriginalCommitlogCleanReservedFileNumber) {
        this.defaultOriginalCommitlogCleanReservedFileNumber = defaultOriginalCommitlogCleanReservedFileNumber;
    }

    /**
     * The all-regions switch and the region list are separate values. Nothing here makes the
     * switch override the list; both are returned as stored.
     */
    public boolean isCompactAllRegionsAllowed() {
        return compactAllRegionsAllowed;
    }

    public void setCompactAllRegionsAllowed(boolean compactAllRegionsAllowed) {
        this.compactAllRegionsAllowed = compactAllRegionsAllowed;
    }

    public String getCompactAllowRegions() {
        return compactAllowRegions;
    }

    public void setCompactAllowRegions(String compactAllowRegions) {
        this.compactAllowRegions = compactAllowRegions;
    }

    public boolean isCompactAllUserAllowed() {
        return compactAllUserAllowed;
    }

    public void setCompactAllUserAllowed(boolean compactAllUserAllowed) {
        this.compactAllUserAllowed = compactAllUserAllowed;
    }

    /**
     * A range entry such as GC0-GC2 sits in the same comma-separated string as single levels. It
     * is not expanded here.
     */
    public String getCompactGCLevelAllowed() {
        return compactGCLevelAllowed;
    }

    public void setCompactGCLevelAllowed(String compactGCLevelAllowed) {
        this.compactGCLevelAllowed = compactGCLevelAllowed;
    }

    public String getCompactBaseMinorVersion() {
        return compactBaseMinorVersion;
    }

    public void setCompactBaseMinorVersion(String compactBaseMinorVersion) {
        this.compactBaseMinorVersion = compactBaseMinorVersion;
    }

    public int getMaxScanAutoCreateTopicThread() {
        return maxScanAutoCreateTopicThread;
    }

    public void setMaxScanAutoCreateTopicThread(int maxScanAutoCreateTopicThread) {
        this.maxScanAutoCreateTopicThread = maxScanAutoCreateTopicThread;
    }

    public String getTieredStoreMinorVersion() {
        return tieredStoreMinorVersion;
    }

    public void setTieredStoreMinorVersion(String tieredStoreMinorVersion) {
        this.tieredStoreMinorVersion = tieredStoreMinorVersion;
    }

    /**
     * Returns 6000 by default. The value is not compared with any other disk size field in this
     * class.
     */
    public int getMaxDiskSizeUse1XVersion() {
        return maxDiskSizeUse1XVersion;
    }

    public void setMaxDiskSizeUse1XVersion(int maxDiskSizeUse1XVersion) {
        this.maxDiskSizeUse1XVersion = maxDiskSizeUse1XVersion;
    }

    public String getMaxDiskSizeUnlimitVersion() {
        return maxDiskSizeUnlimitVersion;
    }

    public void setMaxDiskSizeUnlimitVersion(String maxDiskSizeUnlimitVersion) {
        this.maxDiskSizeUnlimitVersion = maxDiskSizeUnlimitVersion;
    }

    public String getCompactRecommendedMinorVersion() {
        return compactRecommendedMinorVersion;
    }

    public void setCompactRecommendedMinorVersion(String compactRecommendedMinorVersion) {
        this.compactRecommendedMinorVersion = compactRecommendedMinorVersion;
    }

    public boolean isMetadataRemoveIsrDeploymentAllUsersAllowed() {
        return metadataRemoveIsrDeploymentAllUsersAllowed;
    }

    public void setMetadataRemoveIsrDeploymentAllUsersAllowed(boolean metadataRemoveIsrDeploymentAllUsersAllowed) {
        this.metadataRemoveIsrDeploymentAllUsersAllowed = metadataRemoveIsrDeploymentAllUsersAllowed;
    }

    public String getMetadataRemoveIsrDeploymentUserWhitelist() {
        return metadataRemoveIsrDeploymentUserWhitelist;
    }

    public void setMetadataRemoveIsrDeploymentUserWhitelist(String metadataRemoveIsrDeploymentUserWhitelist) {
        this.metadataRemoveIsrDeploymentUserWhitelist = metadataRemoveIsrDeploymentUserWhitelist;
    }

    public String getMetadataRemoveIsrBaseMinorVersion() {
        return metadataRemoveIsrBaseMinorVersion;
    }

    public void setMetadataRemoveIsrBaseMinorVersion(String metadataRemoveIsrBaseMinorVersion) {
        this.metadataRemoveIsrBaseMinorVersion = metadataRemoveIsrBaseMinorVersion;
    }

    public String getMetadataRemoveIsrRegionIds() {
        return metadataRemoveIsrRegionIds;
    }

    public void setMetadataRemoveIsrRegionIds(String metadataRemoveIsrRegionIds) {
        this.metadataRemoveIsrRegionIds = metadataRemoveIsrRegionIds;
    }

    /**
     * Defaults to false. Like the other metadata ISR fields, it is only stored and returned here.
     */
    public boolean isMetadataRemoveIsrV0VersionAllowed() {
        return metadataRemoveIsrV0VersionAllowed;
    }

    public void setMetadataRemoveIsrV0VersionAllowed(boolean metadataRemoveIsrV0VersionAllowed) {
        this.metadataRemoveIsrV0VersionAllowed = metadataRemoveIsrV0VersionAllowed;
    }

    /**
     * Uses GC0_2 with an underscore, while the compact and 2.6 level lists use GC0-GC2. The
     * strings are returned as written, with no normalization.
     */
    public String getMetadataRemoveIsrGCLevelAllowed() {
        return metadataRemoveIsrGCLevelAllowed;
    }

    public void setMetadataRemoveIsrGCLevelAllowed(String metadataRemoveIsrGCLevelAllowed) {
        this.metadataRemoveIsrGCLevelAllowed = metadataRemoveIsrGCLevelAllowed;
    }

    public boolean isMetadataRemoveIsrAllRegionsAllowed() {
        return metadataRemoveIsrAllRegionsAllowed;
    }

    public void setMetadataRemoveIsrAllRegionsAllowed(boolean metadataRemoveIsrAllRegionsAllowed) {
        this.metadataRemoveIsrAllRegionsAllowed = metadataRemoveIsrAllRegionsAllowed;
    }

    public String getPreProductionBaseMinorVersion() {
        return preProductionBaseMinorVersion;
    }

    public void setPreProductionBaseMinorVersion(String preProductionBaseMinorVersion) {
        this.preProductionBaseMinorVersion = preProductionBaseMinorVersion;
    }

    public boolean isPreProductionBaseMinorVersionAllowed() {
        return preProductionBaseMinorVersionAllowed;
    }

    public void setPreProductionBaseMinorVersionAllowed(boolean preProductionBaseMinorVersionAllowed) {
        this.preProductionBaseMinorVersionAllowed = preProductionBaseMinorVersionAllowed;
    }

    public String getSupportLargeSpecRegions() {
        return supportLargeSpecRegions;
    }

    public void setSupportLargeSpecRegions(String supportLargeSpecRegions) {
        this.supportLargeSpecRegions = supportLargeSpecRegions;
    }

    public String getConnectorUsKafkaOtsSinkImage() {
        return connectorUsKafkaOtsSinkImage;
    }

    public void setConnectorUsKafkaOtsSinkImage(String connectorUsKafkaOtsSinkImage) {
        this.connectorUsKafkaOtsSinkImage = connectorUsKafkaOtsSinkImage;
    }

    public String getConnectorEuKafkaOtsSinkImage() {
        return connectorEuKafkaOtsSinkImage;
    }

    public void setConnectorEuKafkaOtsSinkImage(String connectorEuKafkaOtsSinkImage) {
        this.connectorEuKafkaOtsSinkImage = connectorEuKafkaOtsSinkImage;
    }

    public String getConnectorKafkaOtsSinkImage() {
        return connectorKafkaOtsSinkImage;
    }

    public void setConnectorKafkaOtsSinkImage(String connectorKafkaOtsSinkImage) {
        this.connectorKafkaOtsSinkImage = connectorKafkaOtsSinkImage;
    }

    public String getConnectorUsKafkaOtsSearchSinkImage() {
        return connectorUsKafkaOtsSearchSinkImage;
    }

    public void setConnectorUsKafkaOtsSearchSinkImage(String connectorUsKafkaOtsSearchSinkImage) {
        this.connectorUsKafkaOtsSearchSinkImage = connectorUsKafkaOtsSearchSinkImage;
    }

    public String getConnectorEuKafkaOtsSearchSinkImage() {
        return connectorEuKafkaOtsSearchSinkImage;
    }

    public void setConnectorEuKafkaOtsSearchSinkImage(String connectorEuKafkaOtsSearchSinkImage) {
        this.connectorEuKafkaOtsSearchSinkImage = connectorEuKafkaOtsSearchSinkImage;
    }

    public String getConnectorKafkaOtsSearchSinkImage() {
        return connectorKafkaOtsSearchSinkImage;
    }

    public void setConnectorKafkaOtsSearchSinkImage(String connectorKafkaOtsSearchSinkImage) {
        this.connectorKafkaOtsSearchSinkImage = connectorKafkaOtsSearchSinkImage;
    }

    public String getConnectorOtsSchemaInfo() {
        return connectorOtsSchemaInfo;
    }

    public void setConnectorOtsSchemaInfo(String connectorOtsSchemaInfo) {
        this.connectorOtsSchemaInfo = connectorOtsSchemaInfo;
    }

    public String getLargeSpecDeploymentBaseMinorVersion() {
        return largeSpecDeploymentBaseMinorVersion;
    }

    public void setLargeSpecDeploymentBaseMinorVersion(String largeSpecDeploymentBaseMinorVersion) {
        this.largeSpecDeploymentBaseMinorVersion = largeSpecDeploymentBaseMinorVersion;
    }

    public boolean isHighThroughputSpecForCloudEfficiencyAllRegionsAllowed() {
        return highThroughputSpecForCloudEfficiencyAllRegionsAllowed;
    }

    public void setHighThroughputSpecForCloudEfficiencyAllRegionsAllowed(
        boolean highThroughputSpecForCloudEfficiencyAllRegionsAllowed) {
        this.highThroughputSpecForCloudEfficiencyAllRegionsAllowed = highThroughputSpecForCloudEfficiencyAllRegionsAllowed;
    }

    public float getFirstStoragePercentageGlobal() {
        return firstStoragePercentageGlobal;
    }

    /**
     * Changes only this float. The tiered storage boot config string built from the earlier value
     * keeps its old text until setTieredStorageBootConfig is called.
     */
    public void setFirstStoragePercentageGlobal(float firstStoragePercentageGlobal) {
        this.firstStoragePercentageGlobal = firstStoragePercentageGlobal;
    }

    public int getTieredStorageMinDiskSizeGB() {
        return tieredStorageMinDiskSizeGB;
    }

    public void setTieredStorageMinDiskSizeGB(int tieredStorageMinDiskSizeGB) {
        this.tieredStorageMinDiskSizeGB = tieredStorageMinDiskSizeGB;
    }

    public int getTieredStorageMaxDiskSizeGB() {
        return tieredStorageMaxDiskSizeGB;
    }

    public void setTieredStorageMaxDiskSizeGB(int tieredStorageMaxDiskSizeGB) {
        this.tieredStorageMaxDiskSizeGB = tieredStorageMaxDiskSizeGB;
    }

    /**
     * Returns the string built at construction, or the last value given to the setter. It is never
     * recomputed from firstStoragePercentageGlobal.
     */
    public String getTieredStorageBootConfig() {
        return tieredStorageBootConfig;
    }

    public void setTieredStorageBootConfig(String tieredStorageBootConfig) {
        this.tieredStorageBootConfig = tieredStorageBootConfig;
    }

    public String getDefaultV26Version() {
        return defaultV26Version;
    }

    public void setDefaultV26Version(String defaultV26Version) {
        this.defaultV26Version = defaultV26Version;
    }

    /**
     * The 2.6 switches, whitelist, level list and region list are all stored separately. Nothing
     * here combines them into one decision.
     */
    public boolean isV26AllRegionsAllowed() {
        return v26AllRegionsAllowed;
    }

    public void setV26AllRegionsAllowed(boolean v26AllRegionsAllowed) {
        this.v26AllRegionsAllowed = v26AllRegionsAllowed;
    }

    public boolean isV26AllUsersAllowed() {
        return v26AllUsersAllowed;
    }

    public void setV26AllUsersAllowed(boolean v26AllUsersAllowed) {
        this.v26AllUsersAllowed = v26AllUsersAllowed;
    }

    public String getV26WhitelistUser() {
        return v26WhitelistUser;
    }

    public void setV26WhitelistUser(String v26WhitelistUser) {
        this.v26WhitelistUser = v26WhitelistUser;
    }

    public String getV26GCLevelAllowed() {
        return v26GCLevelAllowed;
    }

    public void setV26GCLevelAllowed(String v26GCLevelAllowed) {
        this.v26GCLevelAllowed = v26GCLevelAllowed;
    }

    public String getV26AllowRegions() {
        return v26AllowRegions;
    }

    public void setV26AllowRegions(String v26AllowRegions) {
        this.v26AllowRegions = v26AllowRegions;
    }

    public String getAddDiskSizeInfoList() {
        return addDiskSizeInfoList;
    }

    public void setAddDiskSizeInfoList(String addDiskSizeInfoList) {
        this.addDiskSizeInfoList = addDiskSizeInfoList;
    }

    /**
     * A single-quoted JSON-like string with regions and specs arrays. It is kept as text and not
     * parsed in this class.
     */
    public String getSupportDeployV26Version() {
        return supportDeployV26Version;
    }

    public void setSupportDeployV26Version(String supportDeployV26Version) {
        this.supportDeployV26Version = supportDeployV26Version;
    }

    public String getSupportUpgradeToV26Version() {
        return supportUpgradeToV26Version;
    }

    public void setSupportUpgradeToV26Version(String supportUpgradeToV26Version) {
        this.supportUpgradeToV26Version = supportUpgradeToV26Version;
    }

    /**
     * An int that defaults to 1. The setter accepts any value.
     */
    public int getDomainEnabled() {
        return domainEnabled;
    }

    public void setDomainEnabled(int domainEnabled) {
        this.domainEnabled = domainEnabled;
    }

    public String getDownLoadIoMaxSpecConf() {
        return downLoadIoMaxSpecConf;
    }

    /**
     * Follows the same pattern as setAutoEcsTypeConf: the string and object are replaced only
     * together, and only on a non-null parse. A failure before any successful load logs conf=null,
     * since the string field still holds its initial null.
     */
    public void setDownLoadIoMaxSpecConf(String downLoadIoMaxSpecConf) {
        logger.info("will load downLoadIoMaxSpecConf conf, conf={}", downLoadIoMaxSpecConf);
        try {
            JSONObject newConf = JSON.parseObject(downLoadIoMaxSpecConf);
            if (newConf != null) {
                downLoadIoMaxSpecConfObject = newConf;
                this.downLoadIoMaxSpecConf = downLoadIoMaxSpecConf;
            }
        } catch (Exception e) {
            logger.error("load downLoadIoMaxSpecConf conf fail, conf={}", this.downLoadIoMaxSpecConf, e);
        }
    }

    /**
     * Returns the live object, an empty JSONObject before any successful load and never null.
     */
    public JSONObject getDownLoadIoMaxSpecConfObject() {
        return downLoadIoMaxSpecConfObject;
    }

    public String getServerlessConf() {
        return serverlessConf;
    }

    /**
     * Keeps the value in the serverlessConf field and passes it to
     * ServerlessEnvMgr.updateDynamicConf.
     */
    public void setServerlessConf(String serverlessConf) {
        // The field is assigned before forwarding, so if updateDynamicConf throws,
        // getServerlessConf already reports the new value and the exception reaches this setter's
        // caller. No null or empty check is made, so null is forwarded as is.
        this.serverlessConf = serverlessConf;
        ServerlessEnvMgr.updateDynamicConf(serverlessConf);
    }

    public String getConnector4MessageSearchLimit() {
        return connector4MessageSearchLimit;
    }

    /**
     * Stored as raw JSON text with no parse or check, unlike the two confs that keep a parsed
     * object. A malformed value is accepted and returned unchanged by the getter.
     */
    public void setConnector4MessageSearchLimit(String connector4MessageSearchLimit) {
        this.connector4MessageSearchLimit = connector4MessageSearchLimit;
    }
}
