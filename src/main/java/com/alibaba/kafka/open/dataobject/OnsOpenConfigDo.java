/*
 * Holds the console's configuration as one mutable object: each value sits in a private field, and
 * its getter and setter read and write it with no checks, except for a few members with extra
 * logic. Three members write JVM-wide system properties. The constructor and setOnsDiamondUrl
 * write com.aliyun.openservices.ons.diamond.addr, and setAliyunDiamondDomain writes
 * address.server.domain. Four getters turn stored strings into enums: two parse on every call,
 * while getDeployEnvEnum and getConsoleEnvEnum parse once and cache the result. Call order
 * matters: setOnsChannel must run before setOnsDiamondUrl, and setDeployEnv and setConsoleEnv must
 * run before the first call to either caching enum getter.
 */
package com.alibaba.kafka.open.dataobject;

import com.alibaba.kafka.open.enums.ConsoleEnvEnum;
import com.alibaba.kafka.open.enums.ConsoleTypeEnum;
import com.alibaba.kafka.open.enums.DeployEnvEnum;
import com.alibaba.ons.open.enums.OnsChannelEnum;

import org.apache.commons.lang3.StringUtils;

/**
 * OPEN域配置参数
 *
 */
public class OnsOpenConfigDo {
    /**
     * These seven strings, through the download URL, have no initial value, so each getter returns
     * null until its setter runs. No setter here trims, checks or rejects blank input; what is
     * passed in is what later comes back.
     */
    private String aliyunConsoleUedDomain;
    private String aliyunConsoleUedVersion;
    private String onsConsoleUedDomain;
    private String onsConsoleUedVersion;
    private String onsConsoleCssVersion;
    private String aliyunConsoleHelpUrl;
    private String aliyunConsoleDownloadUrl;

    /**
     * The address-server strings start as null and are stored exactly as given. Nothing in this
     * class derives one from another, so each must be set on its own.
     */
    private String onsAddrServerUrl;
    private String onsAddrServerUrl4Kafka;
    private String onsAddrServerUrl4KafkaBroker;
    private String kafkaAddrServer4Bjgov;
    /**
     * Starts with a fixed host:port literal so that the constructor has a value to publish before
     * any setter runs. setOnsDiamondUrl replaces it only with a non-blank argument, and only when
     * the channel check there returns false. A blank argument therefore leaves this field
     * unchanged even though the system property is reset.
     */
    private String onsDiamondUrl = "onsdiamondaddr.aliyun.com:8080";

    /**
     * The primitive booleans from here on default to false until set. vipConvert is the one field
     * with two setters: one takes a boolean, the other parses a String.
     */
    private String onsApiDomain;
    private String onsApiWebRoot;
    private boolean vipConvert;
    private boolean onsApiUnitMode;
    private boolean onsAuthorityEnable;
    private boolean onsDauthEnable;
    private boolean onsApiWhiteEnable;
    private boolean onsEmpowerEnable;
    private boolean onsApiAuthorityReload;

    /**
     * Default false like the other primitive flags; only setVipChannelEnabled changes it.
     */
    private boolean vipChannelEnabled;
    /**
     * The explicit false matches the primitive default, so resource checking stays off unless
     * setResourceCheckEnabled(true) is called.
     */
    private boolean resourceCheckEnabled = false;
    /**
     * A boxed Integer initialised to 60*24, which is 1440. Unlike the int fields, it can be set to
     * null, and getResourceCheckPeriod then returns null, so any caller that unboxes it would
     * throw NullPointerException.
     */
    private Integer resourceCheckPeriod = 60*24;

    /**
     * Plain flag, false until its setter runs; nothing here reads it except isCustomerService.
     */
    private boolean customerService;
    /**
     * The free-login flag and the five strings below have no defaults. Their getters return
     * exactly what the setters stored, null included.
     */
    private boolean onsFreeLogin;
    private String onsFreeUid;
    private String onsFreeLoginId;
    private String onsFreeAk;
    private String onsFreeSk;
    private String onsFreeApps;

    /**
     * Must hold the exact, case-sensitive name of an OnsChannelEnum constant. getOnsChannelEnum
     * parses it on every call, and setOnsDiamondUrl calls that getter, so this field has to be set
     * before the diamond URL.
     */
    private String onsChannel;
    /**
     * Must hold the exact name of a ConsoleTypeEnum constant for getConsoleTypeEnum to succeed.
     * The raw string is still available through getConsoleType.
     */
    private String consoleType;
    /**
     * Initialised to 10; the getter returns the stored number with no unit conversion, and the
     * setter accepts any int, including zero or negative values.
     */
    private int onsApiAuthorityReloadInterval = 10;
    private String onsApiAccesskey;
    private String onsApiSecretkey;
    /**
     * int fields without an initialiser, such as this one, onsPartitionDefaultNum and onsTimeout,
     * read as 0 until their setters run.
     */
    private int onsApiCsrfTimeout;
    /**
     * The topic and subscription limits are kept as strings, so no numeric parsing or range check
     * happens in this class.
     */
    private String onsApiTopicLimit;
    private String onsApiSubLimit;
    /**
     * Initialised to 5 and returned unchanged by getQueryMessageInRecentlyTime; the setter has no
     * lower or upper bound.
     */
    private int queryMessageInRecentlyTime = 5;
    private int onsPartitionDefaultNum;
    private String onsDefaultCluster;
    private int onsTimeout;

    // TDDL:数据库连接池
    private boolean onsApiDBTddl;
    /**
     * The database flag above and these five strings are stored without validation. Each getter
     * hands back the raw value, so blank or null settings surface only where a caller uses them.
     */
    private String onsApiDBAppName;
    private String onsApiDBGroupKey;
    private String onsApiDBUser;
    private String onsApiDBPassword;
    private String onsApiDBUrl;
    /**
     * Null until set; stored and returned verbatim.
     */
    private String tlogAddr;

    // UMM配置
    private String spasURL = "http://spas-console.example/api";
    /**
     * Unlike most string fields, this one and the next few start with non-null literal values, so
     * their getters return those literals until a setter overrides them.
     */
    private String spasAk = "XXX";
    private String spasSk = "XXX";
    /**
     * Both URL strings start with fixed literals that already end in a query string or a trailing
     * question mark. They are stored and returned verbatim, with no encoding, trimming or joining
     * done here.
     */
    private String aoneUrl = "https://devops-api.example/aone2/anonymous/openapi/product_getbyname/notify/WRAP_JSON_STR?type=app";
    private String aoneAppUrl = "https://devops.example/appinfo/v1/app/queryAppList?";
    /**
     * The user and password fields start with literal values rather than null; each setter
     * replaces them outright.
     */
    private String aoneUser = "notify";
    private String aonePassword = "<AONE_PASSWORD>";

    /**
     * The service URL, test-mode flag, name and key pair are independent fields with no defaults
     * apart from the flag, which is false.
     */
    private String aliyunUmmServiceUrl;
    private boolean aliyunUmmServiceTestMode;
    private String aliyunUmmServiceName;
    private String aliyunUmmServiceAccesskey;
    private String aliyunUmmServiceSecretkey;

    /**
     * The account URLs and key pair are null until set; nothing here pairs the access key with the
     * secret key or checks that both are present.
     */
    private String aliyunAccountUrl;
    private String aliyunSubAccountUrl;
    private String aliyunAccountAccesskey;
    private String aliyunAccountSecretkey;

    /**
     * Two host strings, null by default, returned as stored.
     */
    private String aliyunMonitorHost;
    private String aliyunMonitorPushHost;

    /**
     * False until set. Its interval below has its own default, so the interval reads 5 even while
     * this flag is off.
     */
    private boolean aliyunUbsmsEnable;
    /**
     * Initialised to 5; the setter accepts any int without checks.
     */
    private int aliyunUbsmsInterval = 5;
    private String aliyunUbsmsServiceCode;
    private String aliyunUbsmsDomain;
    private String aliyunUbsmsRegion;
    private String aliyunUbsmsAccesskey;
    private String aliyunUbsmsSecretkey;
    /**
     * The address, the two key pairs and the two domains are separate nullable strings with no
     * defaults and no relationship enforced between them.
     */
    private String omsAddr;
    private String omsAccessKey;
    private String omsSecretKey;
    private String omsSubAccessKey;
    private String omsSubSecretKey;
    private String omsDomain;
    private String omsIntlDomain;
    /**
     * One of the few flags that starts as true, so this feature is on unless setRiskEnable(false)
     * is called.
     */
    private boolean riskEnable = true;
    /**
     * The key pair and UMID server URL are null until set, whatever the value of riskEnable.
     */
    private String riskAccessKey;
    private String riskSecretKey;
    private String riskUmidServerUrl;

    /**
     * URL and app key pair, null by default and stored verbatim.
     */
    private String topUrl;
    private String topAppAccesskey;
    private String topAppSecretkey;

    /**
     * False until set; read only through isMonitorDebug.
     */
    private boolean monitorDebug;

    // onstransfer数据源
    private boolean onsTransferServiceEnable;
    /**
     * These three strings and the enable flag above have no defaults; the flag stays false until
     * set, and the strings stay null.
     */
    private String onsTransferServiceTaskDBUrl;
    private String onsTransferServiceTaskDBUserName;
    private String onsTransferServiceTaskDBUserPassword;

    // 默认pageSize
    private int pageSize = 20;

    /**
     * The pre flag is false by default. The region id, region name and cluster strings below are
     * null until set and are not checked against one another.
     */
    private boolean preEnable;
    private String preRegionId;
    private String preRegionName;
    private String preCluster;
    // 入口导向
    private boolean onsEntranceGuideEnable = false;
    /**
     * Starts with a fixed URL literal, so its getter returns that value even if no configuration
     * sets it.
     */
    private String onsEntranceGuideFinanceUrl = "https://ons4finance.console.aliyun.com";

    /**
     * Same pattern: a fixed URL literal that its setter can replace with any string, including
     * null.
     */
    private String kafkaEntranceGuideAliyunUrl = "https://kafka.console.aliyun.com";
    /**
     * Each host set is held as a single string; splitting it into hosts, if needed, is left to the
     * caller.
     */
    private String mqttCsHostSet;
    private String mqttDsHostSet;
    /**
     * Initialised to 1; the setter accepts any int, so 0 or negative values are stored as given.
     */
    private int mqttMaxInstanceNum = 1;
    /**
     * The server, app id, app key and zone strings are null until set; dnsTestMode below defaults
     * to false.
     */
    private String dnsApiServer;
    private String dnsAppId;
    private String dnsAppKey;
    private String dnsZone;
    private boolean dnsTestMode;
    /**
     * Starts false, while mqttInstanceEnable on the next line starts true, so the two MQTT flags
     * differ until they are configured.
     */
    private boolean mqttMonitorEnable = false;
    private boolean mqttInstanceEnable = true;

    /**
     * Initialised to 5 and returned unchanged; no unit is applied in this class.
     */
    private int aliyunSPLoadInterval = 5;
    /**
     * Explicitly false. The service code, commodity code and key pair below stay null until set,
     * whether or not this flag is on.
     */
    private boolean aliyunSP4PreEnable = false;
    private String aliyunSP4PreServiceCode;
    private String aliyunSP4PrecommodityCode;
    private String aliyunSP4PreAccessKey;
    private String aliyunSP4PreSecretKey;

    /**
     * Explicitly false. This group has both pre and post commodity codes; the post code's
     * accessors come much later in the class but work the same way.
     */
    private boolean aliyunSP4KafkaPreEnable = false;
    private String aliyunSP4KafkaPreServiceCode;
    private String aliyunSP4KafkaPostCommodityCode;
    private String aliyunSP4KafkaPreCommodityCode;
    private String aliyunSP4KafkaPreAccessKey;
    private String aliyunSP4KafkaPreSecretKey;

    /**
     * Explicitly false; only setZwyRegionOnly changes it.
     */
    private boolean zwyRegionOnly = false;
    /**
     * Explicitly false. The MQTT service code, commodity code and key pair below are plain
     * nullable strings.
     */
    private boolean aliyunSP4MqttEnable = false;
    private String aliyunSP4MqttServiceCode;
    private String aliyunSP4MqttcommodityCode;
    private String aliyunSP4MqttAccessKey;
    private String aliyunSP4MqttSecretKey;

    /**
     * The post commodity code and post domain have no defaults and are read through their own
     * getters near the constructor.
     */
    private String aliyunSP4MqttPostCommodityCode;
    private String aliyunSP4MqttPostDomain;
    /**
     * The short-term key pair is null until set and is returned as stored.
     */
    private String shortTermAccessKey;
    private String shortTermSecretKey;
    /**
     * A String rather than a boolean, so it can carry values other than yes or no. It starts as
     * the literal NO.
     */
    private String onsSellVersion = "NO";

    /**
     * Starts true, and jukolaEnable on the next line also starts true, so both stay on unless set
     * to false.
     */
    private boolean onsVIPEnable = true;
    private boolean jukolaEnable = true;

    /**
     * The type id, key, token and domain are null by default and stored verbatim.
     */
    private String changeFreeTypeId;
    private String changeFreeKey;
    private String changeFreeToken;
    private String changeFreeDomain;

    /**
     * Starts with a fixed literal, so getMetaqStageId returns a non-null value even if it is never
     * configured.
     */
    private String metaqStageId = "metaq_metaqstats";

    /**
     * Explicitly false. The domain, endpoint and key pair below are null until set.
     */
    private boolean viperEnable = false;
    private String aliyunViperDomain;
    private String aliyunViperEndpoint;
    private String aliyunViperAccessKey;
    private String aliyunViperSecretKey;

    /**
     * Stays null until setAliyunDiamondDomain receives a non-blank value; that setter also
     * publishes the trimmed value as a system property.
     */
    private String aliyunDiamondDomain;
    
    /**
     * The domain, endpoint and key pair are nullable strings with no defaults.
     */
    private String aliyunTagDomain;
    private String aliyunTagEndpoint;
    private String aliyunTagAccessKey;
    private String aliyunTagSecretKey;

    /**
     * False by default; the endpoint and key pair below stay null until set.
     */
    private boolean locationEnable;
    private String locationEndpoint;
    private String locationAccesskey;
    private String locationSecretkey;

    // cloud
    private String cloudEnv;
    /**
     * The UIDs, key pairs, role names and OSS settings in this block are all nullable strings with
     * no defaults. Each pair of Ak and Sk fields is stored separately, with no check that both
     * halves are present.
     */
    private String connectServiceUid;
    private String connectResourceUid;
    private String connectAk;
    private String connectSk;
    private String connectStsAk;
    private String connectStsSk;
    private String connectSlrStsAk;
    private String connectSlrStsSk;
    private String connectSlrRole;
    /**
     * The key pair and role are stored separately from the connect and ETL groups; nothing here
     * shares values between them.
     */
    private String instanceEncryptionSlrStsAk;
    private String instanceEncryptionSlrStsSk;
    private String instanceEncryptionSlrRole;
    private String defaultSlrRole;
    /**
     * Same shape as the groups above: two keys and a role, null until set.
     */
    private String etlSlrStsAk;
    private String etlSlrStsSk;
    private String etlSlrRole;
    /**
     * The endpoint, bucket name and key pair are stored verbatim.
     */
    private String connectOssEndpoint;
    private String connectOssBucketName;
    private String connectOssAccessKey;
    private String connectOssSecretKey;
    /**
     * The region, endpoint, product name and token are null by default.
     */
    private String accountLabelRegion;
    private String accountLabelEndpoint;
    private String accountLabelProductName;
    private String accountLabelToken;

    /**
     * The raw deploy environment string. Its parsed form is cached in deployEnvEnum on first use,
     * and it also forms the tail of the key that getConsoleEnvEnum parses.
     */
    private String deployEnv;
    /**
     * A cache filled lazily by getDeployEnvEnum. No setter clears it, so changing deployEnv after
     * the first call leaves the cached value in place.
     */
    private DeployEnvEnum deployEnvEnum;
    /**
     * The raw console environment string. It forms the head of the ConsoleEnvEnum lookup key.
     */
    private String consoleEnv;
    /**
     * A cache filled lazily by getConsoleEnvEnum from consoleEnv followed by deployEnv. Like
     * deployEnvEnum, it is never reset by a setter.
     */
    private ConsoleEnvEnum consoleEnvEnum;

    /**
     * Both host and name-server strings are null until set.
     */
    private String deployToolsHost;
    private String rmqDirectNameServer;
    /**
     * These three entrance URLs start with fixed literals, so their getters return non-null values
     * by default.
     */
    private String kafkaEntranceGuideBjGovUrl = "https://kafka4bjgov.console.aliyun.com";
    private String kafkaEntranceGuideFinanceUrl = "https://kafka4finance.console.aliyun.com";
    private String kafkaEntranceGuideNebulaUrl = "https://kafka4nebula.console.aliyun.com";

    /**
     * The two agent key pairs are nullable strings; agentForceCallOne below starts false.
     */
    private String agentAccessKey;
    private String agentSecretKey;
    private String agentNameServerAccessKey;
    private String agentNameServerSecretKey;
    private boolean agentForceCallOne = false;

    /**
     * The key pair and domain are null until set.
     */
    private String aasAccessKey;
    private String aasSecretKey;
    private String aasDomain;
    /**
     * The login and logout base URLs and domains are stored separately and returned verbatim; no
     * URL is built from them in this class.
     */
    private String ssoLoginBaseUrl;
    private String ssoKafkaLoginDomain;
    private String ssoLogoutBaseUrl;
    private String ssoKafkaLogoutDomain;
    /**
     * Holds a class name as text; nothing in this class loads or instantiates it.
     */
    private String ssoFilterClass;
    /**
     * The three STS key pairs are independent nullable strings.
     */
    private String stsAdminAk;
    private String stsAdminSk;
    private String stsAdminInstanceEncryptionAk;
    private String stsAdminInstanceEncryptionSk;
    private String stsConnectAk;
    private String stsConnectSk;
    /**
     * Both console flags default to false.
     */
    private boolean kafkaConsoleLite;
    private boolean kafkaConsoleHiddenBlock;
    /**
     * The address and the two path strings are stored as given; nothing here joins the root path
     * with the cluster path.
     */
    private String liteZookeeperAddr;
    private String liteZookeeperClusterRootPath;
    private String liteZookeeperClusterPath;
    private String liteOperatorDomain;
    /**
     * The cloud type, deploy mode and region are null until set.
     */
    private String globalCloudType;
    private String globalDeployMode;
    private String globalRegion;

    /**
     * The endpoint and key pair are null by default.
     */
    private String ossEndpoint;
    private String ossAccessKey;
    private String ossSecretKey;

    /**
     * The key pair is null until set.
     */
    private String slsAccessKey;
    private String slsSecretKey;

    /**
     * The key pair is null until set.
     */
    private String testAccessKey;
    private String testSecretKey;

    /**
     * Null until set; returned verbatim.
     */
    private String ecsUsername;

    /**
     * Null until set; getEcsPassword returns the stored text unchanged.
     */
    private String ecsPassword;

    /**
     * The location accessors come before the constructor but behave like the others: direct reads
     * and writes with no checks.
     */
    public boolean isLocationEnable() {
        return locationEnable;
    }

    public void setLocationEnable(boolean locationEnable) {
        this.locationEnable = locationEnable;
    }

    public String getLocationEndpoint() {
        return locationEndpoint;
    }

    public void setLocationEndpoint(String locationEndpoint) {
        this.locationEndpoint = locationEndpoint;
    }

    public String getLocationAccesskey() {
        return locationAccesskey;
    }

    public void setLocationAccesskey(String locationAccesskey) {
        this.locationAccesskey = locationAccesskey;
    }

    public String getLocationSecretkey() {
        return locationSecretkey;
    }

    public void setLocationSecretkey(String locationSecretkey) {
        this.locationSecretkey = locationSecretkey;
    }

    /**
     * Field initialisers run before this body, so the property is set from the initial
     * onsDiamondUrl literal, not from any configured value. System properties are shared by the
     * whole JVM, so every new instance resets this property, which undoes an earlier
     * setOnsDiamondUrl call made on another instance.
     */
    public OnsOpenConfigDo() {
        System.setProperty("com.aliyun.openservices.ons.diamond.addr", onsDiamondUrl);
        // Each construction prints a line to standard output; the trailing newline plus println's
        // own newline produce a blank line after it.
        System.out.println("OnsOpenConfigDo new instance\n");
    }

    public String getAliyunSP4MqttPostCommodityCode() {
        return aliyunSP4MqttPostCommodityCode;
    }

    public void setAliyunSP4MqttPostCommodityCode(String aliyunSP4MqttPostCommodityCode) {
        this.aliyunSP4MqttPostCommodityCode = aliyunSP4MqttPostCommodityCode;
    }

    public String getAliyunSP4MqttPostDomain() {
        return aliyunSP4MqttPostDomain;
    }

    public void setAliyunSP4MqttPostDomain(String aliyunSP4MqttPostDomain) {
        this.aliyunSP4MqttPostDomain = aliyunSP4MqttPostDomain;
    }

    /**
     * Returns true unless setOnsVIPEnable(false) has been called, because the field starts as
     * true.
     */
    public boolean isOnsVIPEnable() {
        return onsVIPEnable;
    }

    public void setOnsVIPEnable(boolean onsVIPEnable) {
        this.onsVIPEnable = onsVIPEnable;
    }

    /**
     * Also true by default; the setter below is the only way to turn it off.
     */
    public boolean isJukolaEnable() {
        return jukolaEnable;
    }

    public void setJukolaEnable(boolean jukolaEnable) {
        this.jukolaEnable = jukolaEnable;
    }

    /**
     * True by default, unlike most flags in this class.
     */
    public boolean isMqttInstanceEnable() {
        return mqttInstanceEnable;
    }

    public void setMqttInstanceEnable(boolean mqttInstanceEnable) {
        this.mqttInstanceEnable = mqttInstanceEnable;
    }

    public boolean isMqttMonitorEnable() {
        return mqttMonitorEnable;
    }

    public void setMqttMonitorEnable(boolean mqttMonitorEnable) {
        this.mqttMonitorEnable = mqttMonitorEnable;
    }

    /**
     * Returns the literal NO until a setter replaces it; callers compare text, not a boolean.
     */
    public String getOnsSellVersion() {
        return onsSellVersion;
    }

    public void setOnsSellVersion(String onsSellVersion) {
        this.onsSellVersion = onsSellVersion;
    }

    public boolean isDnsTestMode() {
        return dnsTestMode;
    }

    public void setDnsTestMode(boolean dnsTestMode) {
        this.dnsTestMode = dnsTestMode;
    }

    public String getDnsZone() {
        return dnsZone;
    }

    public void setDnsZone(String dnsZone) {
        this.dnsZone = dnsZone;
    }

    /**
     * Returns 1 unless reconfigured; the setter below does not enforce a minimum.
     */
    public int getMqttMaxInstanceNum() {
        return mqttMaxInstanceNum;
    }

    public void setMqttMaxInstanceNum(int mqttMaxInstanceNum) {
        this.mqttMaxInstanceNum = mqttMaxInstanceNum;
    }

    /**
     * Returns 5 unless reconfigured.
     */
    public int getAliyunSPLoadInterval() {
        return aliyunSPLoadInterval;
    }

    public void setAliyunSPLoadInterval(int aliyunSPLoadInterval) {
        this.aliyunSPLoadInterval = aliyunSPLoadInterval;
    }

    public boolean isAliyunSP4PreEnable() {
        return aliyunSP4PreEnable;
    }

    public void setAliyunSP4PreEnable(boolean aliyunSP4PreEnable) {
        this.aliyunSP4PreEnable = aliyunSP4PreEnable;
    }

    public String getAliyunSP4PreServiceCode() {
        return aliyunSP4PreServiceCode;
    }

    public void setAliyunSP4PreServiceCode(String aliyunSP4PreServiceCode) {
        this.aliyunSP4PreServiceCode = aliyunSP4PreServiceCode;
    }

    public String getAliyunSP4PrecommodityCode() {
        return aliyunSP4PrecommodityCode;
    }

    public void setAliyunSP4PrecommodityCode(String aliyunSP4PrecommodityCode) {
        this.aliyunSP4PrecommodityCode = aliyunSP4PrecommodityCode;
    }

    public String getAliyunSP4PreAccessKey() {
        return aliyunSP4PreAccessKey;
    }

    public void setAliyunSP4PreAccessKey(String aliyunSP4PreAccessKey) {
        this.aliyunSP4PreAccessKey = aliyunSP4PreAccessKey;
    }

    public String getAliyunSP4PreSecretKey() {
        return aliyunSP4PreSecretKey;
    }

    public void setAliyunSP4PreSecretKey(String aliyunSP4PreSecretKey) {
        this.aliyunSP4PreSecretKey = aliyunSP4PreSecretKey;
    }

    public boolean isAliyunSP4KafkaPreEnable() {
        return aliyunSP4KafkaPreEnable;
    }

    public void setAliyunSP4KafkaPreEnable(boolean aliyunSP4KafkaPreEnable) {
        this.aliyunSP4KafkaPreEnable = aliyunSP4KafkaPreEnable;
    }

    public String getAliyunSP4KafkaPreServiceCode() {
        return aliyunSP4KafkaPreServiceCode;
    }

    public void setAliyunSP4KafkaPreServiceCode(String aliyunSP4KafkaPreServiceCode) {
        this.aliyunSP4KafkaPreServiceCode = aliyunSP4KafkaPreServiceCode;
    }

    public String getAliyunSP4KafkaPreCommodityCode() {
        return aliyunSP4KafkaPreCommodityCode;
    }

    public void setAliyunSP4KafkaPreCommodityCode(String aliyunSP4KafkaPreCommodityCode) {
        this.aliyunSP4KafkaPreCommodityCode = aliyunSP4KafkaPreCommodityCode;
    }

    public String getAliyunSP4KafkaPreAccessKey() {
        return aliyunSP4KafkaPreAccessKey;
    }

    public void setAliyunSP4KafkaPreAccessKey(String aliyunSP4KafkaPreAccessKey) {
        this.aliyunSP4KafkaPreAccessKey = aliyunSP4KafkaPreAccessKey;
    }

    public String getAliyunSP4KafkaPreSecretKey() {
        return aliyunSP4KafkaPreSecretKey;
    }

    public void setAliyunSP4KafkaPreSecretKey(String aliyunSP4KafkaPreSecretKey) {
        this.aliyunSP4KafkaPreSecretKey = aliyunSP4KafkaPreSecretKey;
    }

    public boolean isAliyunSP4MqttEnable() {
        return aliyunSP4MqttEnable;
    }

    public void setAliyunSP4MqttEnable(boolean aliyunSP4MqttEnable) {
        this.aliyunSP4MqttEnable = aliyunSP4MqttEnable;
    }

    public String getAliyunSP4MqttServiceCode() {
        return aliyunSP4MqttServiceCode;
    }

    public void setAliyunSP4MqttServiceCode(String aliyunSP4MqttServiceCode) {
        this.aliyunSP4MqttServiceCode = aliyunSP4MqttServiceCode;
    }

    public String getAliyunSP4MqttcommodityCode() {
        return aliyunSP4MqttcommodityCode;
    }

    public void setAliyunSP4MqttcommodityCode(String aliyunSP4MqttcommodityCode) {
        this.aliyunSP4MqttcommodityCode = aliyunSP4MqttcommodityCode;
    }

    public String getAliyunSP4MqttAccessKey() {
        return aliyunSP4MqttAccessKey;
    }

    public void setAliyunSP4MqttAccessKey(String aliyunSP4MqttAccessKey) {
        this.aliyunSP4MqttAccessKey = aliyunSP4MqttAccessKey;
    }

    public String getAliyunSP4MqttSecretKey() {
        return aliyunSP4MqttSecretKey;
    }

    public void setAliyunSP4MqttSecretKey(String aliyunSP4MqttSecretKey) {
        this.aliyunSP4MqttSecretKey = aliyunSP4MqttSecretKey;
    }

    public String getDnsApiServer() {
        return dnsApiServer;
    }

    public void setDnsApiServer(String dnsApiServer) {
        this.dnsApiServer = dnsApiServer;
    }

    public String getDnsAppId() {
        return dnsAppId;
    }

    public void setDnsAppId(String dnsAppId) {
        this.dnsAppId = dnsAppId;
    }

    public String getDnsAppKey() {
        return dnsAppKey;
    }

    public void setDnsAppKey(String dnsAppKey) {
        this.dnsAppKey = dnsAppKey;
    }

    public String getMqttCsHostSet() {
        return mqttCsHostSet;
    }

    public void setMqttCsHostSet(String mqttCsHostSet) {
        this.mqttCsHostSet = mqttCsHostSet;
    }

    public String getMqttDsHostSet() {
        return mqttDsHostSet;
    }

    public void setMqttDsHostSet(String mqttDsHostSet) {
        this.mqttDsHostSet = mqttDsHostSet;
    }

    /**
     * This getter sits apart from its setter, which follows the Kafka finance URL accessors; the
     * pair still reads and writes the same field.
     */
    public boolean isOnsEntranceGuideEnable() {
        return onsEntranceGuideEnable;
    }

    /**
     * Returns the fixed finance URL literal unless the setter below has replaced it.
     */
    public String getKafkaEntranceGuideFinanceUrl() {
        return kafkaEntranceGuideFinanceUrl;
    }

    public void setKafkaEntranceGuideFinanceUrl(String kafkaEntranceGuideFinanceUrl) {
        this.kafkaEntranceGuideFinanceUrl = kafkaEntranceGuideFinanceUrl;
    }

    public void setOnsEntranceGuideEnable(boolean onsEntranceGuideEnable) {
        this.onsEntranceGuideEnable = onsEntranceGuideEnable;
    }

    public String getOnsEntranceGuideFinanceUrl() {
        return onsEntranceGuideFinanceUrl;
    }

    public void setOnsEntranceGuideFinanceUrl(String onsEntranceGuideFinanceUrl) {
        this.onsEntranceGuideFinanceUrl = onsEntranceGuideFinanceUrl;
    }

    public String getKafkaEntranceGuideAliyunUrl() {
        return kafkaEntranceGuideAliyunUrl;
    }

    public void setKafkaEntranceGuideAliyunUrl(String kafkaEntranceGuideAliyunUrl) {
        this.kafkaEntranceGuideAliyunUrl = kafkaEntranceGuideAliyunUrl;
    }

    /**
     * Returns the fixed literal unless it has been replaced; the setter accepts null.
     */
    public String getKafkaEntranceGuideNebulaUrl() {
        return kafkaEntranceGuideNebulaUrl;
    }

    public void setKafkaEntranceGuideNebulaUrl(String kafkaEntranceGuideNebulaUrl) {
        this.kafkaEntranceGuideNebulaUrl = kafkaEntranceGuideNebulaUrl;
    }

    public boolean isPreEnable() {
        return preEnable;
    }

    public void setPreEnable(boolean preEnable) {
        this.preEnable = preEnable;
    }

    public String getPreRegionId() {
        return preRegionId;
    }

    public void setPreRegionId(String preRegionId) {
        this.preRegionId = preRegionId;
    }

    public String getPreRegionName() {
        return preRegionName;
    }

    public void setPreRegionName(String preRegionName) {
        this.preRegionName = preRegionName;
    }

    public String getPreCluster() {
        return preCluster;
    }

    public void setPreCluster(String preCluster) {
        this.preCluster = preCluster;
    }

    /**
     * May return null if setResourceCheckPeriod(null) was called; otherwise it returns 1440 or the
     * last value set.
     */
    public Integer getResourceCheckPeriod() {
        return resourceCheckPeriod;
    }

    /**
     * Accepts null because the field is a boxed Integer; no range check is applied.
     */
    public void setResourceCheckPeriod(Integer resourceCheckPeriod) {
        this.resourceCheckPeriod = resourceCheckPeriod;
    }

    public boolean isResourceCheckEnabled() {
        return resourceCheckEnabled;
    }

    public void setResourceCheckEnabled(boolean resourceCheckEnabled) {
        this.resourceCheckEnabled = resourceCheckEnabled;
    }

    /**
     * Parses onsChannel afresh on each call with the enum's valueOf, which needs an exact,
     * case-sensitive constant name. A null field throws NullPointerException, and an unknown name
     * throws IllegalArgumentException. Nothing is cached, so a later setOnsChannel takes effect on
     * the next call.
     */
    public OnsChannelEnum getOnsChannelEnum() {
        return OnsChannelEnum.valueOf(onsChannel);
    }

    /**
     * Works the same way as getOnsChannelEnum but on consoleType: it re-parses each time, throws
     * NullPointerException when consoleType is null, and throws IllegalArgumentException for any
     * name that is not a ConsoleTypeEnum constant.
     */
    public ConsoleTypeEnum getConsoleTypeEnum() {
        return ConsoleTypeEnum.valueOf(consoleType);
    }

    /**
     * The String overload of the vipConvert setter. Only the exact text true sets the flag; TRUE,
     * True, text with padding, or any other value sets false. A null argument throws
     * NullPointerException because equals is called on it. For example, true gives true and yes
     * gives false.
     */
    public void setVipConvert(String vipConvert) {
        if (vipConvert.equals("true")) {
            this.vipConvert = true;
        } else {
            this.vipConvert = false;
        }
    }

    public String getAliyunConsoleUedDomain() {
        return aliyunConsoleUedDomain;
    }

    public void setAliyunConsoleUedDomain(String aliyunConsoleUedDomain) {
        this.aliyunConsoleUedDomain = aliyunConsoleUedDomain;
    }

    public String getAliyunConsoleUedVersion() {
        return aliyunConsoleUedVersion;
    }

    public void setAliyunConsoleUedVersion(String aliyunConsoleUedVersion) {
        this.aliyunConsoleUedVersion = aliyunConsoleUedVersion;
    }

    public String getOnsConsoleUedDomain() {
        return onsConsoleUedDomain;
    }

    public void setOnsConsoleUedDomain(String onsConsoleUedDomain) {
        this.onsConsoleUedDomain = onsConsoleUedDomain;
    }

    public String getOnsConsoleUedVersion() {
        return onsConsoleUedVersion;
    }

    public void setOnsConsoleUedVersion(String onsConsoleUedVersion) {
        this.onsConsoleUedVersion = onsConsoleUedVersion;
    }

    public String getAliyunConsoleHelpUrl() {
        return aliyunConsoleHelpUrl;
    }

    public void setAliyunConsoleHelpUrl(String aliyunConsoleHelpUrl) {
        this.aliyunConsoleHelpUrl = aliyunConsoleHelpUrl;
    }

    public String getAliyunConsoleDownloadUrl() {
        return aliyunConsoleDownloadUrl;
    }

    public void setAliyunConsoleDownloadUrl(String aliyunConsoleDownloadUrl) {
        this.aliyunConsoleDownloadUrl = aliyunConsoleDownloadUrl;
    }

    public String getOnsAddrServerUrl() {
        return onsAddrServerUrl;
    }

    public void setOnsAddrServerUrl(String onsAddrServerUrl) {
        this.onsAddrServerUrl = onsAddrServerUrl;
    }

    /**
     * Returns the field, which can differ from the system property: after a blank argument to
     * setOnsDiamondUrl, the property is reset to the fixed host while this field keeps its earlier
     * value.
     */
    public String getOnsDiamondUrl() {
        return onsDiamondUrl;
    }

    /**
     * Depends on onsChannel being set first, because getOnsChannelEnum throws if it is null or not
     * a constant name. When checkChannel(OnsChannelEnum.BUC) returns true, the method does
     * nothing, leaving both the field and the system property as they were.
     */
    public void setOnsDiamondUrl(String onsDiamondUrl) {
        // The whole body is skipped when the channel check against BUC returns true.
        if (!getOnsChannelEnum().checkChannel(OnsChannelEnum.BUC)) {
            // isBlank treats null, empty and whitespace-only text as blank. In that case the
            // property falls back to the fixed host:port literal, but the field is not touched.
            if (StringUtils.isBlank(onsDiamondUrl)) {
                System.setProperty("com.aliyun.openservices.ons.diamond.addr", "onsdiamondaddr.aliyun.com:8080");
            } else {
                // The field and the property both receive the same untrimmed argument, unlike
                // setAliyunDiamondDomain, which trims before publishing.
                this.onsDiamondUrl = onsDiamondUrl;
                System.setProperty("com.aliyun.openservices.ons.diamond.addr", onsDiamondUrl);
            }
        }
    }

    public String getOnsApiDomain() {
        return onsApiDomain;
    }

    public void setOnsApiDomain(String onsApiDomain) {
        this.onsApiDomain = onsApiDomain;
    }

    public String getOnsApiWebRoot() {
        return onsApiWebRoot;
    }

    public void setOnsApiWebRoot(String onsApiWebRoot) {
        this.onsApiWebRoot = onsApiWebRoot;
    }

    public boolean isOnsFreeLogin() {
        return onsFreeLogin;
    }

    public void setOnsFreeLogin(boolean onsFreeLogin) {
        this.onsFreeLogin = onsFreeLogin;
    }

    public String getOnsChannel() {
        return onsChannel;
    }

    public void setOnsChannel(String onsChannel) {
        this.onsChannel = onsChannel;
    }

    /**
     * Reflects whichever of the two setVipConvert overloads ran last; false if neither has run.
     */
    public boolean isVipConvert() {
        return vipConvert;
    }

    /**
     * The boolean overload stores the value directly, with none of the text parsing of the String
     * overload above.
     */
    public void setVipConvert(boolean vipConvert) {
        this.vipConvert = vipConvert;
    }

    public boolean isOnsApiUnitMode() {
        return onsApiUnitMode;
    }

    public void setOnsApiUnitMode(boolean onsApiUnitMode) {
        this.onsApiUnitMode = onsApiUnitMode;
    }

    public boolean isOnsAuthorityEnable() {
        return onsAuthorityEnable;
    }

    public void setOnsAuthorityEnable(boolean onsAuthorityEnable) {
        this.onsAuthorityEnable = onsAuthorityEnable;
    }

    public boolean isOnsDauthEnable() {
        return onsDauthEnable;
    }

    public void setOnsDauthEnable(boolean onsDauthEnable) {
        this.onsDauthEnable = onsDauthEnable;
    }

    public boolean isOnsApiWhiteEnable() {
        return onsApiWhiteEnable;
    }

    public void setOnsApiWhiteEnable(boolean onsApiWhiteEnable) {
        this.onsApiWhiteEnable = onsApiWhiteEnable;
    }

    public boolean isOnsEmpowerEnable() {
        return onsEmpowerEnable;
    }

    public void setOnsEmpowerEnable(boolean onsEmpowerEnable) {
        this.onsEmpowerEnable = onsEmpowerEnable;
    }

    public boolean isOnsApiAuthorityReload() {
        return onsApiAuthorityReload;
    }

    public void setOnsApiAuthorityReload(boolean onsApiAuthorityReload) {
        this.onsApiAuthorityReload = onsApiAuthorityReload;
    }

    /**
     * Returns 10 unless reconfigured; zero or negative values are passed through.
     */
    public int getOnsApiAuthorityReloadInterval() {
        return onsApiAuthorityReloadInterval;
    }

    public void setOnsApiAuthorityReloadInterval(int onsApiAuthorityReloadInterval) {
        this.onsApiAuthorityReloadInterval = onsApiAuthorityReloadInterval;
    }

    public String getOnsApiAccesskey() {
        return onsApiAccesskey;
    }

    public void setOnsApiAccesskey(String onsApiAccesskey) {
        this.onsApiAccesskey = onsApiAccesskey;
    }

    public String getOnsApiSecretkey() {
        return onsApiSecretkey;
    }

    public void setOnsApiSecretkey(String onsApiSecretkey) {
        this.onsApiSecretkey = onsApiSecretkey;
    }

    /**
     * Returns 0 when never set, because the int field has no initialiser.
     */
    public int getOnsApiCsrfTimeout() {
        return onsApiCsrfTimeout;
    }

    public void setOnsApiCsrfTimeout(int onsApiCsrfTimeout) {
        this.onsApiCsrfTimeout = onsApiCsrfTimeout;
    }

    public String getOnsApiTopicLimit() {
        return onsApiTopicLimit;
    }

    public void setOnsApiTopicLimit(String onsApiTopicLimit) {
        this.onsApiTopicLimit = onsApiTopicLimit;
    }

    public String getOnsApiSubLimit() {
        return onsApiSubLimit;
    }

    public void setOnsApiSubLimit(String onsApiSubLimit) {
        this.onsApiSubLimit = onsApiSubLimit;
    }

    /**
     * Returns 0 when never set.
     */
    public int getOnsPartitionDefaultNum() {
        return onsPartitionDefaultNum;
    }

    public void setOnsPartitionDefaultNum(int onsPartitionDefaultNum) {
        this.onsPartitionDefaultNum = onsPartitionDefaultNum;
    }

    public String getOnsDefaultCluster() {
        return onsDefaultCluster;
    }

    public void setOnsDefaultCluster(String onsDefaultCluster) {
        this.onsDefaultCluster = onsDefaultCluster;
    }

    /**
     * Returns 0 when never set; no unit is applied here.
     */
    public int getOnsTimeout() {
        return onsTimeout;
    }

    public void setOnsTimeout(int onsTimeout) {
        this.onsTimeout = onsTimeout;
    }

    public boolean isOnsApiDBTddl() {
        return onsApiDBTddl;
    }

    public void setOnsApiDBTddl(boolean onsApiDBTddl) {
        this.onsApiDBTddl = onsApiDBTddl;
    }

    public String getOnsApiDBAppName() {
        return onsApiDBAppName;
    }

    public void setOnsApiDBAppName(String onsApiDBAppName) {
        this.onsApiDBAppName = onsApiDBAppName;
    }

    public String getOnsApiDBGroupKey() {
        return onsApiDBGroupKey;
    }

    public void setOnsApiDBGroupKey(String onsApiDBGroupKey) {
        this.onsApiDBGroupKey = onsApiDBGroupKey;
    }

    public String getOnsApiDBUser() {
        return onsApiDBUser;
    }

    public void setOnsApiDBUser(String onsApiDBUser) {
        this.onsApiDBUser = onsApiDBUser;
    }

    public String getOnsApiDBPassword() {
        return onsApiDBPassword;
    }

    public void setOnsApiDBPassword(String onsApiDBPassword) {
        this.onsApiDBPassword = onsApiDBPassword;
    }

    public String getOnsApiDBUrl() {
        return onsApiDBUrl;
    }

    public void setOnsApiDBUrl(String onsApiDBUrl) {
        this.onsApiDBUrl = onsApiDBUrl;
    }

    public String getTlogAddr() {
        return tlogAddr;
    }

    public void setTlogAddr(String tlogAddr) {
        this.tlogAddr = tlogAddr;
    }

    public boolean isAliyunUmmServiceTestMode() {
        return aliyunUmmServiceTestMode;
    }

    public void setAliyunUmmServiceTestMode(boolean aliyunUmmServiceTestMode) {
        this.aliyunUmmServiceTestMode = aliyunUmmServiceTestMode;
    }

    public String getAliyunUmmServiceName() {
        return aliyunUmmServiceName;
    }

    public void setAliyunUmmServiceName(String aliyunUmmServiceName) {
        this.aliyunUmmServiceName = aliyunUmmServiceName;
    }

    public String getAliyunUmmServiceAccesskey() {
        return aliyunUmmServiceAccesskey;
    }

    public void setAliyunUmmServiceAccesskey(String aliyunUmmServiceAccesskey) {
        this.aliyunUmmServiceAccesskey = aliyunUmmServiceAccesskey;
    }

    public String getAliyunUmmServiceSecretkey() {
        return aliyunUmmServiceSecretkey;
    }

    public void setAliyunUmmServiceSecretkey(String aliyunUmmServiceSecretkey) {
        this.aliyunUmmServiceSecretkey = aliyunUmmServiceSecretkey;
    }

    public String getAliyunUmmServiceUrl() {
        return aliyunUmmServiceUrl;
    }

    public void setAliyunUmmServiceUrl(String aliyunUmmServiceUrl) {
        this.aliyunUmmServiceUrl = aliyunUmmServiceUrl;
    }

    public String getAliyunAccountAccesskey() {
        return aliyunAccountAccesskey;
    }

    public void setAliyunAccountAccesskey(String aliyunAccountAccesskey) {
        this.aliyunAccountAccesskey = aliyunAccountAccesskey;
    }

    public String getAliyunAccountSecretkey() {
        return aliyunAccountSecretkey;
    }

    public void setAliyunAccountSecretkey(String aliyunAccountSecretkey) {
        this.aliyunAccountSecretkey = aliyunAccountSecretkey;
    }

    public String getAliyunAccountUrl() {
        return aliyunAccountUrl;
    }

    public void setAliyunAccountUrl(String aliyunAccountUrl) {
        this.aliyunAccountUrl = aliyunAccountUrl;
    }

    public String getAliyunMonitorHost() {
        return aliyunMonitorHost;
    }

    public void setAliyunMonitorHost(String aliyunMonitorHost) {
        this.aliyunMonitorHost = aliyunMonitorHost;
    }

    public String getAliyunMonitorPushHost() {
        return aliyunMonitorPushHost;
    }

    public void setAliyunMonitorPushHost(String aliyunMonitorPushHost) {
        this.aliyunMonitorPushHost = aliyunMonitorPushHost;
    }

    public String getAliyunUbsmsAccesskey() {
        return aliyunUbsmsAccesskey;
    }

    public void setAliyunUbsmsAccesskey(String aliyunUbsmsAccesskey) {
        this.aliyunUbsmsAccesskey = aliyunUbsmsAccesskey;
    }

    public String getAliyunUbsmsDomain() {
        return aliyunUbsmsDomain;
    }

    public void setAliyunUbsmsDomain(String aliyunUbsmsDomain) {
        this.aliyunUbsmsDomain = aliyunUbsmsDomain;
    }

    public String getAliyunUbsmsRegion() {
        return aliyunUbsmsRegion;
    }

    public void setAliyunUbsmsRegion(String aliyunUbsmsRegion) {
        this.aliyunUbsmsRegion = aliyunUbsmsRegion;
    }

    public String getAliyunUbsmsSecretkey() {
        return aliyunUbsmsSecretkey;
    }

    public void setAliyunUbsmsSecretkey(String aliyunUbsmsSecretkey) {
        this.aliyunUbsmsSecretkey = aliyunUbsmsSecretkey;
    }

    public String getAliyunUbsmsServiceCode() {
        return aliyunUbsmsServiceCode;
    }

    public void setAliyunUbsmsServiceCode(String aliyunUbsmsServiceCode) {
        this.aliyunUbsmsServiceCode = aliyunUbsmsServiceCode;
    }

    public String getOmsAddr() {
        return omsAddr;
    }

    public void setOmsAddr(String omsAddr) {
        this.omsAddr = omsAddr;
    }

    public String getOmsAccessKey() {
        return omsAccessKey;
    }

    public void setOmsAccessKey(String omsAccessKey) {
        this.omsAccessKey = omsAccessKey;
    }

    public String getOmsSecretKey() {
        return omsSecretKey;
    }

    public void setOmsSecretKey(String omsSecretKey) {
        this.omsSecretKey = omsSecretKey;
    }

    public String getOmsSubAccessKey() {
        return omsSubAccessKey;
    }

    public void setOmsSubAccessKey(String omsSubAccessKey) {
        this.omsSubAccessKey = omsSubAccessKey;
    }

    public String getOmsSubSecretKey() {
        return omsSubSecretKey;
    }

    public void setOmsSubSecretKey(String omsSubSecretKey) {
        this.omsSubSecretKey = omsSubSecretKey;
    }

    public boolean isRiskEnable() {
        return riskEnable;
    }

    public void setRiskEnable(boolean riskEnable) {
        this.riskEnable = riskEnable;
    }

    public String getRiskAccessKey() {
        return riskAccessKey;
    }

    public void setRiskAccessKey(String riskAccessKey) {
        this.riskAccessKey = riskAccessKey;
    }

    public String getRiskSecretKey() {
        return riskSecretKey;
    }

    public void setRiskSecretKey(String riskSecretKey) {
        this.riskSecretKey = riskSecretKey;
    }

    public String getRiskUmidServerUrl() {
        return riskUmidServerUrl;
    }

    public void setRiskUmidServerUrl(String riskUmidServerUrl) {
        this.riskUmidServerUrl = riskUmidServerUrl;
    }

    public String getTopUrl() {
        return topUrl;
    }

    public void setTopUrl(String topUrl) {
        this.topUrl = topUrl;
    }

    public String getTopAppAccesskey() {
        return topAppAccesskey;
    }

    public void setTopAppAccesskey(String topAppAccesskey) {
        this.topAppAccesskey = topAppAccesskey;
    }

    public String getTopAppSecretkey() {
        return topAppSecretkey;
    }

    public void setTopAppSecretkey(String topAppSecretkey) {
        this.topAppSecretkey = topAppSecretkey;
    }

    /**
     * Returns 5 unless reconfigured.
     */
    public int getQueryMessageInRecentlyTime() {
        return queryMessageInRecentlyTime;
    }

    public void setQueryMessageInRecentlyTime(int queryMessageInRecentlyTime) {
        this.queryMessageInRecentlyTime = queryMessageInRecentlyTime;
    }

    public boolean isMonitorDebug() {
        return monitorDebug;
    }

    public void setMonitorDebug(boolean monitorDebug) {
        this.monitorDebug = monitorDebug;
    }

    /**
     * Returns the initial literal until setSpasURL replaces it.
     */
    public String getSpasURL() {
        return spasURL;
    }

    public void setSpasURL(String spasURL) {
        this.spasURL = spasURL;
    }

    /**
     * Returns the initial literal until setSpasAk runs; the same holds for getSpasSk below.
     */
    public String getSpasAk() {
        return spasAk;
    }

    public void setSpasAk(String spasAk) {
        this.spasAk = spasAk;
    }

    public String getSpasSk() {
        return spasSk;
    }

    public void setSpasSk(String spasSk) {
        this.spasSk = spasSk;
    }

    public String getAoneUrl() {
        return aoneUrl;
    }

    public void setAoneUrl(String aoneUrl) {
        this.aoneUrl = aoneUrl;
    }

    public String getAoneAppUrl() {
        return aoneAppUrl;
    }

    public void setAoneAppUrl(String aoneAppUrl) {
        this.aoneAppUrl = aoneAppUrl;
    }

    public String getAoneUser() {
        return aoneUser;
    }

    public void setAoneUser(String aoneUser) {
        this.aoneUser = aoneUser;
    }

    /**
     * Returns the initial literal unless setAonePassword has stored another value.
     */
    public String getAonePassword() {
        return aonePassword;
    }

    public void setAonePassword(String aonePassword) {
        this.aonePassword = aonePassword;
    }

    /**
     * Returns the raw text; getConsoleTypeEnum parses this same field.
     */
    public String getConsoleType() {
        return consoleType;
    }

    public void setConsoleType(String consoleType) {
        this.consoleType = consoleType;
    }

    public boolean isVipChannelEnabled() {
        return vipChannelEnabled;
    }

    public void setVipChannelEnabled(boolean vipChannelEnabled) {
        this.vipChannelEnabled = vipChannelEnabled;
    }

    /**
     * Returns 20 unless reconfigured; the setter below accepts 0 or negative numbers without
     * complaint.
     */
    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isAliyunUbsmsEnable() {
        return aliyunUbsmsEnable;
    }

    public void setAliyunUbsmsEnable(boolean aliyunUbsmsEnable) {
        this.aliyunUbsmsEnable = aliyunUbsmsEnable;
    }

    /**
     * Returns 5 unless reconfigured, whether or not aliyunUbsmsEnable is true.
     */
    public int getAliyunUbsmsInterval() {
        return aliyunUbsmsInterval;
    }

    public void setAliyunUbsmsInterval(int aliyunUbsmsInterval) {
        this.aliyunUbsmsInterval = aliyunUbsmsInterval;
    }

    public String getOnsFreeUid() {
        return onsFreeUid;
    }

    public void setOnsFreeUid(String onsFreeUid) {
        this.onsFreeUid = onsFreeUid;
    }

    public String getOnsFreeSk() {
        return onsFreeSk;
    }

    public void setOnsFreeSk(String onsFreeSk) {
        this.onsFreeSk = onsFreeSk;
    }

    public String getOnsFreeLoginId() {
        return onsFreeLoginId;
    }

    public void setOnsFreeLoginId(String onsFreeLoginId) {
        this.onsFreeLoginId = onsFreeLoginId;
    }

    public String getOnsFreeAk() {
        return onsFreeAk;
    }

    public void setOnsFreeAk(String onsFreeAk) {
        this.onsFreeAk = onsFreeAk;
    }

    public String getOnsFreeApps() {
        return onsFreeApps;
    }

    public void setOnsFreeApps(String onsFreeApps) {
        this.onsFreeApps = onsFreeApps;
    }

    public String getOnsTransferServiceTaskDBUrl() {
        return onsTransferServiceTaskDBUrl;
    }

    public void setOnsTransferServiceTaskDBUrl(String onsTransferServiceTaskDBUrl) {
        this.onsTransferServiceTaskDBUrl = onsTransferServiceTaskDBUrl;
    }

    public String getOnsTransferServiceTaskDBUserName() {
        return onsTransferServiceTaskDBUserName;
    }

    public void setOnsTransferServiceTaskDBUserName(String onsTransferServiceTaskDBUserName) {
        this.onsTransferServiceTaskDBUserName = onsTransferServiceTaskDBUserName;
    }

    public String getOnsTransferServiceTaskDBUserPassword() {
        return onsTransferServiceTaskDBUserPassword;
    }

    public void setOnsTransferServiceTaskDBUserPassword(String onsTransferServiceTaskDBUserPassword) {
        this.onsTransferServiceTaskDBUserPassword = onsTransferServiceTaskDBUserPassword;
    }

    public boolean isOnsTransferServiceEnable() {
        return onsTransferServiceEnable;
    }

    public void setOnsTransferServiceEnable(boolean onsTransferServiceEnable) {
        this.onsTransferServiceEnable = onsTransferServiceEnable;
    }

    public String getAliyunSubAccountUrl() {
        return aliyunSubAccountUrl;
    }

    public void setAliyunSubAccountUrl(String aliyunSubAccountUrl) {
        this.aliyunSubAccountUrl = aliyunSubAccountUrl;
    }

    public boolean isCustomerService() {
        return customerService;
    }

    public void setCustomerService(boolean customerService) {
        this.customerService = customerService;
    }

    public String getChangeFreeTypeId() {
        return changeFreeTypeId;
    }

    public void setChangeFreeTypeId(String changeFreeTypeId) {
        this.changeFreeTypeId = changeFreeTypeId;
    }

    public String getChangeFreeKey() {
        return changeFreeKey;
    }

    public void setChangeFreeKey(String changeFreeKey) {
        this.changeFreeKey = changeFreeKey;
    }

    public String getChangeFreeToken() {
        return changeFreeToken;
    }

    public void setChangeFreeToken(String changeFreeToken) {
        this.changeFreeToken = changeFreeToken;
    }

    public String getChangeFreeDomain() {
        return changeFreeDomain;
    }

    public void setChangeFreeDomain(String changeFreeDomain) {
        this.changeFreeDomain = changeFreeDomain;
    }

    /**
     * Returns the fixed literal unless setMetaqStageId has replaced it.
     */
    public String getMetaqStageId() {
        return metaqStageId;
    }

    public void setMetaqStageId(String metaqStageId) {
        this.metaqStageId = metaqStageId;
    }

    public String getOnsConsoleCssVersion() {
        return onsConsoleCssVersion;
    }

    public void setOnsConsoleCssVersion(String onsConsoleCssVersion) {
        this.onsConsoleCssVersion = onsConsoleCssVersion;
    }

    /**
     * Returns the value as passed to the setter, untrimmed, while the system property holds the
     * trimmed form.
     */
    public String getAliyunDiamondDomain() {
        return aliyunDiamondDomain;
    }

    /**
     * Ignores blank input entirely: null, empty or whitespace-only text leaves both the field and
     * the property unchanged, so an earlier value survives. A non-blank value is stored as given
     * but published trimmed; for example, an argument of " abc " keeps the spaces in the field
     * while address.server.domain becomes abc.
     */
    public void setAliyunDiamondDomain(String aliyunDiamondDomain) {
        if (StringUtils.isNotBlank(aliyunDiamondDomain)) {
            this.aliyunDiamondDomain = aliyunDiamondDomain;
            // trim is applied only to the published copy, so the field and the property can differ
            // in surrounding whitespace.
            System.setProperty("address.server.domain"
                    , aliyunDiamondDomain.trim());
        }
    }

    public boolean isViperEnable() {
        return viperEnable;
    }

    public void setViperEnable(boolean viperEnable) {
        this.viperEnable = viperEnable;
    }

    public String getAliyunViperDomain() {
        return aliyunViperDomain;
    }

    public void setAliyunViperDomain(String aliyunViperDomain) {
        this.aliyunViperDomain = aliyunViperDomain;
    }

    public String getAliyunViperEndpoint() {
        return aliyunViperEndpoint;
    }

    public void setAliyunViperEndpoint(String aliyunViperEndpoint) {
        this.aliyunViperEndpoint = aliyunViperEndpoint;
    }

    public String getAliyunViperAccessKey() {
        return aliyunViperAccessKey;
    }

    public void setAliyunViperAccessKey(String aliyunViperAccessKey) {
        this.aliyunViperAccessKey = aliyunViperAccessKey;
    }

    public String getAliyunViperSecretKey() {
        return aliyunViperSecretKey;
    }

    public void setAliyunViperSecretKey(String aliyunViperSecretKey) {
        this.aliyunViperSecretKey = aliyunViperSecretKey;
    }

    public String getOmsDomain() {
        return omsDomain;
    }

    public void setOmsDomain(String omsDomain) {
        this.omsDomain = omsDomain;
    }

    public String getOmsIntlDomain() {
        return omsIntlDomain;
    }

    public void setOmsIntlDomain(String omsIntlDomain) {
        this.omsIntlDomain = omsIntlDomain;
    }

    public String getOnsAddrServerUrl4Kafka() {
        return onsAddrServerUrl4Kafka;
    }

    public void setOnsAddrServerUrl4Kafka(String onsAddrServerUrl4Kafka) {
        this.onsAddrServerUrl4Kafka = onsAddrServerUrl4Kafka;
    }

    public String getOnsAddrServerUrl4KafkaBroker() {
        return onsAddrServerUrl4KafkaBroker;
    }

    public void setOnsAddrServerUrl4KafkaBroker(String onsAddrServerUrl4KafkaBroker) {
        this.onsAddrServerUrl4KafkaBroker = onsAddrServerUrl4KafkaBroker;
    }

    public String getKafkaAddrServer4Bjgov() {
        return kafkaAddrServer4Bjgov;
    }

    public void setKafkaAddrServer4Bjgov(String kafkaAddrServer4Bjgov) {
        this.kafkaAddrServer4Bjgov = kafkaAddrServer4Bjgov;
    }

    public String getKafkaEntranceGuideBjGovUrl() {
        return kafkaEntranceGuideBjGovUrl;
    }

    public void setKafkaEntranceGuideBjGovUrl(String kafkaEntranceGuideBjGovUrl) {
        this.kafkaEntranceGuideBjGovUrl = kafkaEntranceGuideBjGovUrl;
    }

    public boolean isZwyRegionOnly() {
        return zwyRegionOnly;
    }

    public void setZwyRegionOnly(boolean zwyRegionOnly) {
        this.zwyRegionOnly = zwyRegionOnly;
    }

    public String getDeployEnv() {
        return deployEnv;
    }

    /**
     * A lazy cache: the first call parses deployEnv with DeployEnvEnum.mixValueOf and keeps the
     * result. Later calls return the cached value even if setDeployEnv ran in between. If the
     * parse yields null, the null check lets the next call try again.
     */
    public DeployEnvEnum getDeployEnvEnum() {
        // The null check is the only guard; no lock is taken, so two threads calling this at the
        // same time may each parse and store a result.
        if (deployEnvEnum == null) {
            deployEnvEnum = DeployEnvEnum.mixValueOf(this.deployEnv);
        }
        return deployEnvEnum;
    }

    /**
     * Does not clear deployEnvEnum or consoleEnvEnum, so a call made after either enum getter has
     * cached a value does not change what that getter returns.
     */
    public void setDeployEnv(String deployEnv) {
        this.deployEnv = deployEnv;
    }

    public String getConsoleEnv() {
        return consoleEnv;
    }

    /**
     * Builds the key by appending deployEnv directly to consoleEnv with no separator, then parses
     * it with ConsoleEnvEnum.exactValueOf and caches the result. For example, consoleEnv A and
     * deployEnv B give the key AB. Java string concatenation turns a null operand into the text
     * null, so an unset consoleEnv with deployEnv B gives nullB.
     */
    public ConsoleEnvEnum getConsoleEnvEnum() {
        if (consoleEnvEnum == null) {
            // Both fields are read at this moment; if either is set later, the cached enum still
            // reflects the earlier pair.
            consoleEnvEnum = ConsoleEnvEnum.exactValueOf(this.consoleEnv + this.deployEnv);
        }
        return consoleEnvEnum;
    }

    /**
     * Like setDeployEnv, this leaves consoleEnvEnum untouched, so it must run before the first
     * getConsoleEnvEnum call to have any effect there.
     */
    public void setConsoleEnv(String consoleEnv) {
        this.consoleEnv = consoleEnv;
    }

    public String getDeployToolsHost() {
        return deployToolsHost;
    }

    public void setDeployToolsHost(String deployToolsHost) {
        this.deployToolsHost = deployToolsHost;
    }

    /**
     * The post commodity code belongs to the Kafka SP fields declared with the pre codes; it is
     * read and written independently of them.
     */
    public String getAliyunSP4KafkaPostCommodityCode() {
        return aliyunSP4KafkaPostCommodityCode;
    }

    public void setAliyunSP4KafkaPostCommodityCode(String aliyunSP4KafkaPostCommodityCode) {
        this.aliyunSP4KafkaPostCommodityCode = aliyunSP4KafkaPostCommodityCode;
    }

    public String getRmqDirectNameServer() {
        return rmqDirectNameServer;
    }

    public void setRmqDirectNameServer(String rmqDirectNameServer) {
        this.rmqDirectNameServer = rmqDirectNameServer;
    }

    public String getAliyunTagDomain() {
		return aliyunTagDomain;
	}

	public void setAliyunTagDomain(String aliyunTagDomain) {
		this.aliyunTagDomain = aliyunTagDomain;
	}

	public String getAliyunTagEndpoint() {
		return aliyunTagEndpoint;
	}

	public void setAliyunTagEndpoint(String aliyunTagEndpoint) {
		this.aliyunTagEndpoint = aliyunTagEndpoint;
	}

	public String getAliyunTagAccessKey() {
		return aliyunTagAccessKey;
	}

	public void setAliyunTagAccessKey(String aliyunTagAccessKey) {
		this.aliyunTagAccessKey = aliyunTagAccessKey;
	}

	public String getAliyunTagSecretKey() {
		return aliyunTagSecretKey;
	}

	public void setAliyunTagSecretKey(String aliyunTagSecretKey) {
		this.aliyunTagSecretKey = aliyunTagSecretKey;
	}

	public String getAgentAccessKey() {
        return agentAccessKey;
    }

    public void setAgentAccessKey(String agentAccessKey) {
        this.agentAccessKey = agentAccessKey;
    }

    public String getAgentSecretKey() {
        return agentSecretKey;
    }

    public void setAgentSecretKey(String agentSecretKey) {
        this.agentSecretKey = agentSecretKey;
    }

    public String getAgentNameServerAccessKey() {
        return agentNameServerAccessKey;
    }

    public void setAgentNameServerAccessKey(String agentNameServerAccessKey) {
        this.agentNameServerAccessKey = agentNameServerAccessKey;
    }

    public String getAgentNameServerSecretKey() {
        return agentNameServerSecretKey;
    }

    public void setAgentNameServerSecretKey(String agentNameServerSecretKey) {
        this.agentNameServerSecretKey = agentNameServerSecretKey;
    }

    /**
     * Returns false unless setAgentForceCallOne(true) has been called.
     */
    public boolean isAgentForceCallOne() {
        return agentForceCallOne;
    }

    public void setAgentForceCallOne(boolean agentForceCallOne) {
        this.agentForceCallOne = agentForceCallOne;
    }

    public String getAasAccessKey() {
        return aasAccessKey;
    }

    public void setAasAccessKey(String aasAccessKey) {
        this.aasAccessKey = aasAccessKey;
    }

    public String getAasSecretKey() {
        return aasSecretKey;
    }

    public void setAasSecretKey(String aasSecretKey) {
        this.aasSecretKey = aasSecretKey;
    }

    public String getAasDomain() {
        return aasDomain;
    }

    public void setAasDomain(String aasDomain) {
        this.aasDomain = aasDomain;
    }

    public boolean isKafkaConsoleLite() {
        return kafkaConsoleLite;
    }

    public void setKafkaConsoleLite(boolean kafkaConsoleLite) {
        this.kafkaConsoleLite = kafkaConsoleLite;
    }

    public boolean isKafkaConsoleHiddenBlock() {
        return kafkaConsoleHiddenBlock;
    }

    public void setKafkaConsoleHiddenBlock(boolean kafkaConsoleHiddenBlock) {
        this.kafkaConsoleHiddenBlock = kafkaConsoleHiddenBlock;
    }

    public String getLiteZookeeperAddr() {
        return liteZookeeperAddr;
    }

    public void setLiteZookeeperAddr(String liteZookeeperAddr) {
        this.liteZookeeperAddr = liteZookeeperAddr;
    }

    public String getLiteZookeeperClusterRootPath() {
        return liteZookeeperClusterRootPath;
    }

    public void setLiteZookeeperClusterRootPath(String liteZookeeperClusterRootPath) {
        this.liteZookeeperClusterRootPath = liteZookeeperClusterRootPath;
    }

    public String getLiteZookeeperClusterPath() {
        return liteZookeeperClusterPath;
    }

    public void setLiteZookeeperClusterPath(String liteZookeeperClusterPath) {
        this.liteZookeeperClusterPath = liteZookeeperClusterPath;
    }

    public String getSsoLoginBaseUrl() {
        return ssoLoginBaseUrl;
    }

    public void setSsoLoginBaseUrl(String ssoLoginBaseUrl) {
        this.ssoLoginBaseUrl = ssoLoginBaseUrl;
    }

    public String getSsoKafkaLoginDomain() {
        return ssoKafkaLoginDomain;
    }

    public void setSsoKafkaLoginDomain(String ssoKafkaLoginDomain) {
        this.ssoKafkaLoginDomain = ssoKafkaLoginDomain;
    }

    public String getSsoLogoutBaseUrl() {
        return ssoLogoutBaseUrl;
    }

    public void setSsoLogoutBaseUrl(String ssoLogoutBaseUrl) {
        this.ssoLogoutBaseUrl = ssoLogoutBaseUrl;
    }

    public String getSsoKafkaLogoutDomain() {
        return ssoKafkaLogoutDomain;
    }

    public void setSsoKafkaLogoutDomain(String ssoKafkaLogoutDomain) {
        this.ssoKafkaLogoutDomain = ssoKafkaLogoutDomain;
    }

    /**
     * Returns the class name as plain text; nothing here checks that such a class exists.
     */
    public String getSsoFilterClass() {
        return ssoFilterClass;
    }

    public void setSsoFilterClass(String ssoFilterClass) {
        this.ssoFilterClass = ssoFilterClass;
    }

    public String getLiteOperatorDomain() {
        return liteOperatorDomain;
    }

    public void setLiteOperatorDomain(String liteOperatorDomain) {
        this.liteOperatorDomain = liteOperatorDomain;
    }

    public String getGlobalCloudType() {
        return globalCloudType;
    }

    public void setGlobalCloudType(String globalCloudType) {
        this.globalCloudType = globalCloudType;
    }

    public String getGlobalDeployMode() {
        return globalDeployMode;
    }

    public void setGlobalDeployMode(String globalDeployMode) {
        this.globalDeployMode = globalDeployMode;
    }

    public String getShortTermAccessKey() {
        return shortTermAccessKey;
    }

    public void setShortTermAccessKey(String shortTermAccessKey) {
        this.shortTermAccessKey = shortTermAccessKey;
    }

    public String getShortTermSecretKey() {
        return shortTermSecretKey;
    }

    public void setShortTermSecretKey(String shortTermSecretKey) {
        this.shortTermSecretKey = shortTermSecretKey;
    }

    public String getStsAdminAk() {
        return stsAdminAk;
    }

    public void setStsAdminAk(String stsAdminAk) {
        this.stsAdminAk = stsAdminAk;
    }

    public String getStsAdminSk() {
        return stsAdminSk;
    }

    public void setStsAdminSk(String stsAdminSk) {
        this.stsAdminSk = stsAdminSk;
    }

    public String getStsAdminInstanceEncryptionAk() {
        return stsAdminInstanceEncryptionAk;
    }

    public void setStsAdminInstanceEncryptionAk(String stsAdminInstanceEncryptionAk) {
        this.stsAdminInstanceEncryptionAk = stsAdminInstanceEncryptionAk;
    }

    public String getStsAdminInstanceEncryptionSk() {
        return stsAdminInstanceEncryptionSk;
    }

    public void setStsAdminInstanceEncryptionSk(String stsAdminInstanceEncryptionSk) {
        this.stsAdminInstanceEncryptionSk = stsAdminInstanceEncryptionSk;
    }

    public String getStsConnectAk() {
        return stsConnectAk;
    }

    public void setStsConnectAk(String stsConnectAk) {
        this.stsConnectAk = stsConnectAk;
    }

    public String getStsConnectSk() {
        return stsConnectSk;
    }

    public void setStsConnectSk(String stsConnectSk) {
        this.stsConnectSk = stsConnectSk;
    }

    public String getGlobalRegion() {
        return globalRegion;
    }

    public void setGlobalRegion(String globalRegion) {
        this.globalRegion = globalRegion;
    }

    /**
     * Null until setCloudEnv runs; stored verbatim.
     */
    public String getCloudEnv() {
        return cloudEnv;
    }

    public void setCloudEnv(String cloudEnv) {
        this.cloudEnv = cloudEnv;
    }

    public String getConnectServiceUid() {
        return connectServiceUid;
    }

    public void setConnectServiceUid(String connectServiceUid) {
        this.connectServiceUid = connectServiceUid;
    }

    public String getConnectResourceUid() {
        return connectResourceUid;
    }

    public void setConnectResourceUid(String connectResourceUid) {
        this.connectResourceUid = connectResourceUid;
    }

    public String getConnectAk() {
        return connectAk;
    }

    public void setConnectAk(String connectAk) {
        this.connectAk = connectAk;
    }

    public String getConnectSk() {
        return connectSk;
    }

    public void setConnectSk(String connectSk) {
        this.connectSk = connectSk;
    }

    public String getConnectStsAk() {
        return connectStsAk;
    }

    public void setConnectStsAk(String connectStsAk) {
        this.connectStsAk = connectStsAk;
    }

    public String getConnectStsSk() {
        return connectStsSk;
    }

    public void setConnectStsSk(String connectStsSk) {
        this.connectStsSk = connectStsSk;
    }

    public String getConnectSlrStsAk() {
        return connectSlrStsAk;
    }

    public void setConnectSlrStsAk(String connectSlrStsAk) {
        this.connectSlrStsAk = connectSlrStsAk;
    }

    public String getConnectSlrStsSk() {
        return connectSlrStsSk;
    }

    public void setConnectSlrStsSk(String connectSlrStsSk) {
        this.connectSlrStsSk = connectSlrStsSk;
    }

    public String getConnectSlrRole() {
        return connectSlrRole;
    }

    public void setConnectSlrRole(String connectSlrRole) {
        this.connectSlrRole = connectSlrRole;
    }

    public String getInstanceEncryptionSlrStsAk() {
        return instanceEncryptionSlrStsAk;
    }

    public void setInstanceEncryptionSlrStsAk(String instanceEncryptionSlrStsAk) {
        this.instanceEncryptionSlrStsAk = instanceEncryptionSlrStsAk;
    }

    public String getInstanceEncryptionSlrStsSk() {
        return instanceEncryptionSlrStsSk;
    }

    public void setInstanceEncryptionSlrStsSk(String instanceEncryptionSlrStsSk) {
        this.instanceEncryptionSlrStsSk = instanceEncryptionSlrStsSk;
    }

    public String getInstanceEncryptionSlrRole() {
        return instanceEncryptionSlrRole;
    }

    public void setInstanceEncryptionSlrRole(String instanceEncryptionSlrRole) {
        this.instanceEncryptionSlrRole = instanceEncryptionSlrRole;
    }

    public String getDefaultSlrRole() {
        return defaultSlrRole;
    }

    public void setDefaultSlrRole(String defaultSlrRole) {
        this.defaultSlrRole = defaultSlrRole;
    }

    public String getEtlSlrStsAk() {
        return etlSlrStsAk;
    }

    public void setEtlSlrStsAk(String etlSlrStsAk) {
        this.etlSlrStsAk = etlSlrStsAk;
    }

    public String getEtlSlrStsSk() {
        return etlSlrStsSk;
    }

    public void setEtlSlrStsSk(String etlSlrStsSk) {
        this.etlSlrStsSk = etlSlrStsSk;
    }

    public String getEtlSlrRole() {
        return etlSlrRole;
    }

    public void setEtlSlrRole(String etlSlrRole) {
        this.etlSlrRole = etlSlrRole;
    }

    public String getConnectOssEndpoint() {
        return connectOssEndpoint;
    }

    public void setConnectOssEndpoint(String connectOssEndpoint) {
        this.connectOssEndpoint = connectOssEndpoint;
    }

    public String getConnectOssBucketName() {
        return connectOssBucketName;
    }

    public void setConnectOssBucketName(String connectOssBucketName) {
        this.connectOssBucketName = connectOssBucketName;
    }

    public String getConnectOssAccessKey() {
        return connectOssAccessKey;
    }

    public void setConnectOssAccessKey(String connectOssAccessKey) {
        this.connectOssAccessKey = connectOssAccessKey;
    }

    public String getConnectOssSecretKey() {
        return connectOssSecretKey;
    }

    public void setConnectOssSecretKey(String connectOssSecretKey) {
        this.connectOssSecretKey = connectOssSecretKey;
    }

    public String getAccountLabelRegion() {
        return accountLabelRegion;
    }

    public void setAccountLabelRegion(String accountLabelRegion) {
        this.accountLabelRegion = accountLabelRegion;
    }

    public String getAccountLabelEndpoint() {
        return accountLabelEndpoint;
    }

    public void setAccountLabelEndpoint(String accountLabelEndpoint) {
        this.accountLabelEndpoint = accountLabelEndpoint;
    }

    public String getAccountLabelProductName() {
        return accountLabelProductName;
    }

    public void setAccountLabelProductName(String accountLabelProductName) {
        this.accountLabelProductName = accountLabelProductName;
    }

    public String getAccountLabelToken() {
        return accountLabelToken;
    }

    public void setAccountLabelToken(String accountLabelToken) {
        this.accountLabelToken = accountLabelToken;
    }

    /**
     * The OSS getters here read the general OSS fields, which are separate from the connectOss
     * fields above.
     */
    public String getOssEndpoint() {
        return ossEndpoint;
    }

    public void setOssEndpoint(String ossEndpoint) {
        this.ossEndpoint = ossEndpoint;
    }

    public String getOssAccessKey() {
        return ossAccessKey;
    }

    public void setOssAccessKey(String ossAccessKey) {
        this.ossAccessKey = ossAccessKey;
    }

    public String getOssSecretKey() {
        return ossSecretKey;
    }

    public void setOssSecretKey(String ossSecretKey) {
        this.ossSecretKey = ossSecretKey;
    }

    public String getSlsAccessKey() {
        return slsAccessKey;
    }

    public void setSlsAccessKey(String slsAccessKey) {
        this.slsAccessKey = slsAccessKey;
    }

    public String getSlsSecretKey() {
        return slsSecretKey;
    }

    public void setSlsSecretKey(String slsSecretKey) {
        this.slsSecretKey = slsSecretKey;
    }

    public String getTestAccessKey() {
        return testAccessKey;
    }

    public void setTestAccessKey(String testAccessKey) {
        this.testAccessKey = testAccessKey;
    }

    public String getTestSecretKey() {
        return testSecretKey;
    }

    public void setTestSecretKey(String testSecretKey) {
        this.testSecretKey = testSecretKey;
    }

    /**
     * Null until set; returned verbatim, like the password getter below.
     */
    public String getEcsUsername() {
        return ecsUsername;
    }

    public void setEcsUsername(String ecsUsername) {
        this.ecsUsername = ecsUsername;
    }

    public String getEcsPassword() {
        return ecsPassword;
    }

    public void setEcsPassword(String ecsPassword) {
        this.ecsPassword = ecsPassword;
    }
}
