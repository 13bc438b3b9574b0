/*
 * Static helpers that answer questions about a KafkaInstanceDo, mostly by comparing its status,
 * paid-type, deploy-type and spec-type fields with enum values. Other helpers read optional
 * settings from the instance's extension deploy params, or parse the nodeStatuses JSON array into
 * node names, broker ids and address mappings. Feature checks first parse the version-feature JSON
 * in UpgradeServiceDetailInfo, then test the instance spec type against comma-separated
 * allow-lists read from CommonDiamondProperty. Because that configuration is fetched on every
 * call, results can change at runtime without any state being held here. The node-name builders
 * use getDiskNum to expand each node into one name per disk.
 */
package com.alibaba.kafka.open.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.kafka.open.constant.LocalDiskType;
import com.alibaba.kafka.open.constant.ServerlessType;
import com.alibaba.kafka.open.dataobject.KafkaInstanceDo;
import com.alibaba.kafka.open.dataobject.KafkaInstanceQuota;
import com.alibaba.kafka.open.dataobject.SPInstanceStatusDo;
import com.alibaba.kafka.open.dataobject.UpgradeServiceDetailInfo;
import com.alibaba.kafka.open.diamond.CommonDiamondProperty;
import com.alibaba.kafka.open.enums.InstanceLogicStatusEnum;
import com.alibaba.kafka.open.enums.InstanceSpecTypeEnum;
import com.alibaba.kafka.open.enums.InstanceStatusEnum;
import com.alibaba.kafka.open.enums.InstanceViewStatusEnum;
import com.alibaba.kafka.open.enums.KafkaDeployTypeEnum;
import com.alibaba.kafka.open.enums.KafkaDiskTypeEnum;
import com.alibaba.kafka.open.enums.KafkaPaidTypeEnum;
import com.google.common.base.Splitter;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.Consts;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.apache.kafka.common.HostAndPort;
import org.slf4j.Logger;

/**
 * Every member is static and the class keeps no per-instance state, so its methods can be called
 * from any thread without setup.
 */
public class KafkaInstanceUtil {

    private static final Logger log = OnsLoggerUtil.ONS_REST_LOGGER;

    private static Set<InstanceStatusEnum> notShowStatuses = Sets.newHashSet(InstanceStatusEnum.RELEASED);

    /**
     * Splits on commas, drops empty pieces and trims whitespace, so "h1:9092, ,h2:9092" yields
     * exactly two entries.
     */
    private static final Splitter COMMA_SPLITTER = Splitter.on(",").omitEmptyStrings().trimResults();

    /**
     * The whole user name must be 8 to 40 ASCII letters or digits; any other character fails the
     * match.
     */
    private static final String USER_PATTERN_STR = "^[a-zA-Z\\d]{8,40}$";
    /**
     * Uses the same character set and length as the user name, and the three lookaheads also
     * require at least one lowercase letter, one uppercase letter and one digit: "abcd1234" fails
     * for lack of an uppercase letter, while "Abcd1234" passes.
     */
    private static final String PASSWORD_PATTERN_STR = "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[a-zA-Z\\d]{8,40}$";
    /**
     * Compiled once at class load so that checkUserNameAndPassword only runs matchers.
     */
    private static Pattern USER_PATTERN = Pattern.compile(USER_PATTERN_STR);
    private static Pattern PASSWORD_PATTERN = Pattern.compile(PASSWORD_PATTERN_STR);


    /**
     * 默认服务版本号
     */
    private static final String DEFAULT_SERVER_VERSION = "2.1.6";

    public static String getDefaultServerVersion() {
        return DEFAULT_SERVER_VERSION;
    }

    /**
     * Keeps, in their original order, only the instances whose logic status equals ON_LINE, and
     * returns them as a new list.
     */
    public static List<KafkaInstanceDo> filterNotShowStatus(List<KafkaInstanceDo> instanceDoList) {
        return Simples.of(instanceDoList).stream().filter(KafkaInstanceUtil::isOnLineKafkaInstance).collect(Collectors.toList());
    }

    /**
     * 判断实例是否为在线实例
     *
     * @return true:在线 false:离线
     */
    public static boolean isOnLineKafkaInstance(KafkaInstanceDo kafkaInstanceDo) {
        return kafkaInstanceDo.getLogicStatus() == InstanceLogicStatusEnum.ON_LINE.getValue();
    }

    /**
     * The config value holds comma-separated entries of the form owner:target:percent. The first
     * entry whose owner matches and whose target is "all" or this instance id decides the result.
     * For example, with "u1:all:20,u2:i-x:10", owner u2 and instance id i-x give 10. If nothing
     * matches, the result is 0.
     */
    public static int addDiskSizePercent(KafkaInstanceDo kafkaInstanceDo) {
        String addDiskSizeInfoList = CommonDiamondProperty.getInstance().getAddDiskSizeInfoList();
        String[] addDiskSizeInfoStr = addDiskSizeInfoList.split(",");
        for (String addDiskSizeInfo : addDiskSizeInfoStr) {
            String[] addDiskSizeInfoItem = addDiskSizeInfo.split(":");
            // An entry is only indexed past its first field once its owner matches; a matching
            // entry with fewer than three fields throws ArrayIndexOutOfBoundsException, and a
            // non-numeric third field throws NumberFormatException.
            if (addDiskSizeInfoItem[0].equals(kafkaInstanceDo.getOwner())) {
                if ("all".equals(addDiskSizeInfoItem[1])
                        || (kafkaInstanceDo.getInstanceId() != null && kafkaInstanceDo.getInstanceId().equals(addDiskSizeInfoItem[1]))) {
                    return Integer.parseInt(addDiskSizeInfoItem[2]);
                }
            }
        }
        return 0;
    }

    public static long getDiskSizeForDeploy(KafkaInstanceDo kafkaInstanceDo) {

        // The quota column must hold a JSON object, because getAddDiskSize is called on the parsed
        // result without a null check.
        KafkaInstanceQuota quota = JSON.parseObject(kafkaInstanceDo.getQuota(), KafkaInstanceQuota.class);
        Long addDiskSize =  quota.getAddDiskSize();

        // Extra disk is added only when it is positive. With diskSize 500 and addDiskSize 100 the
        // result is 600; a null or zero addDiskSize leaves 500.
        if (addDiskSize != null && addDiskSize > 0) {
            return kafkaInstanceDo.getDiskSize() + addDiskSize;
        } else {
            return kafkaInstanceDo.getDiskSize();
        }
    }

    /**
     * 校验磁盘类型与IO规格是否匹配
     */
    public static boolean isKafkaDiskTypeValid(String diskType, String ioMaxSpec) {
        // diskType is the numeric disk-type code as a string; anything not parseable as an int
        // makes parseInt throw NumberFormatException before the other checks run.
        if (diskType == null) {
            return false;
        }
        // Local disk types are checked first, and they accept only the I/O specs that
        // LocalDiskType recognises for local disks.
        if (LocalDiskType.isLocalDisk(Integer.parseInt(diskType))) {
            return LocalDiskType.isLocalDiskIoMaxSpec(ioMaxSpec);
        }
        if (String.valueOf(KafkaDiskTypeEnum.CLOUD_EFFICIENCY.getValue()).equals(diskType)
                || String.valueOf(KafkaDiskTypeEnum.CLOUD_SSD.getValue()).equals(diskType)) {
            // 0,1 都支持
            return true;
        }
        // ESSD PL0 and PL1 are accepted only with an I/O spec that IoMaxUtil classifies as large;
        // every other disk type falls through to false.
        if (String.valueOf(KafkaDiskTypeEnum.ESSD_PL0.getValue()).equals(diskType)
                || String.valueOf(KafkaDiskTypeEnum.ESSD_PL1.getValue()).equals(diskType)) {
            return IoMaxUtil.isLargeSpec(ioMaxSpec) ? true:false;
        }
        return false;
    }

    /**
     * Returns false for null or unparseable text, and otherwise applies the inclusive range check:
     * "5" with bounds 1..5 is true, "6" is false and "abc" is false.
     */
    public static boolean isValidInt(String curValue, int minValue, int maxValue) {
        if (curValue == null) {
            return false;
        }
        int val = 0;
        try {
            val = Integer.parseInt(curValue);
        } catch (Exception e) {
            return false;
        }
        return isValidInt(val, minValue, maxValue);
    }

    /**
     * Both bounds are inclusive, and a null value is rejected before it is unboxed.
     */
    public static boolean isValidInt(Integer curValue, int minValue, int maxValue) {
        if (curValue == null) {
            return false;
        }
        if (curValue >= minValue && curValue <= maxValue) {
            return true;
        }
        return false;
    }

    /**
     * 判断计费是否为serverless实例
     */
    public static boolean isKafkaServerlessPayInstance(KafkaInstanceDo kafkaInstanceDo) {
        // PAID_SERVERLESS is its own paid type, so an instance that matches here matches neither
        // isKafkaPostPayInstance nor isKafkaPrePayInstance.
        return (kafkaInstanceDo.getPaidType() == KafkaPaidTypeEnum.PAID_SERVERLESS.getValue());
    }

    /**
     * Derives the paid type from the sp record's charge type, compared case-insensitively.
     * "PrePaid" gives PAID_PRE. "AfterPay" gives PAID_SERVERLESS when the instance's I/O spec is
     * serverless, and PAID_POST otherwise. A null spDo returns UNKNOWN without any notification.
     */
    public static KafkaPaidTypeEnum getPaidTypeBySp(KafkaInstanceDo kafkaInstanceDo, SPInstanceStatusDo spDo) {
        if (spDo == null) {
            return KafkaPaidTypeEnum.UNKNOWN;
        }


        // chargeType must be non-null here, because it is lowercased before the switch.
        String chargeType = spDo.getChargeType().toLowerCase();
        switch (chargeType) {
            case "prepaid":
                return KafkaPaidTypeEnum.PAID_PRE;
            case "afterpay":
                if (ServerlessType.isServerless(kafkaInstanceDo.getIoMaxSpec())) {
                    return KafkaPaidTypeEnum.PAID_SERVERLESS;
                }
                return KafkaPaidTypeEnum.PAID_POST;
            default:
                // Any unrecognised charge type triggers an error notification that carries the raw
                // value, and then the method falls back to UNKNOWN.
                NotifyUtil.notifyErrorMsg("sp_", "sp paid error "+spDo.getChargeType());
                return KafkaPaidTypeEnum.UNKNOWN;
        }
    }

    /**
     * 判断计费是否为后付费实例
     */
    public static boolean isKafkaPostPayInstance(KafkaInstanceDo kafkaInstanceDo) {
        return (kafkaInstanceDo.getPaidType() == KafkaPaidTypeEnum.PAID_POST.getValue());
    }

    /**
     * 判断计费是否为预付费实例
     */
    public static boolean isKafkaPrePayInstance(KafkaInstanceDo kafkaInstanceDo) {
        return (kafkaInstanceDo.getPaidType() == KafkaPaidTypeEnum.PAID_PRE.getValue());
    }

    /**
     * 判断实例是否为部署状态“RUN”状态
     *
     * @return true:运行中 false:其他状态
     */
    public static boolean isKafkaRunningInstance(KafkaInstanceDo kafkaInstanceDo) {
        return (kafkaInstanceDo.getServiceStatus() == InstanceStatusEnum.RUN.getValue());
    }

    /**
     * Overload for callers that hold only the numeric service status.
     */
    public static boolean isKafkaRunningInstance(int serviceStatus) {
        return (serviceStatus == InstanceStatusEnum.RUN.getValue());
    }
    /**
     * 判断实例是否为部署失败状态 "DEPLOY_ERROR" 或 "FAIL_SERVERLESS"
     *
     */
    public static boolean isKafkaDeployFailInstance(KafkaInstanceDo kafkaInstanceDo) {
        // Two different statuses count as a deploy failure, so a serverless failure is also
        // treated as a failed deployment.
        return (kafkaInstanceDo.getServiceStatus() == InstanceStatusEnum.DEPLOY_ERROR.getValue()
                || kafkaInstanceDo.getServiceStatus() == InstanceStatusEnum.FAIL_SERVERLESS.getValue());
    }


    /**
     * 判断实例是否为"等待部署"状态
     */
    public static boolean isKafkaWaitDeployInstance(KafkaInstanceDo kafkaInstanceDo) {
        return (kafkaInstanceDo.getServiceStatus() == InstanceStatusEnum.WAIT_DEPLOY.getValue());
    }

    /**
     * 判断实例是否为"冻结"状态
     *
     * @return true:冻结 false:非冻结
     */
    public static boolean isKafkaFreezeInstance(KafkaInstanceDo kafkaInstanceDo) {
        return (kafkaInstanceDo.getServiceStatus() == InstanceStatusEnum.FREEZE.getValue());
    }

    /**
     * 判断实例是否为"创建"超过1小时状态
     *
     * @return true:大于1小时  false:小于1小时
     */
    public static boolean isCreateTimeOverOneHour(Date createTime) {
        // The threshold is 62 minutes, not 60. For an instance created at 10:00, the result is
        // false at 11:01 and true at 11:02:30, because createTime plus 62 minutes must be strictly
        // before now.
        Date current = new Date();
        if (org.apache.commons.lang3.time.DateUtils.addMinutes(createTime, 62).before(current)) {
           return true;
        }
        return false;
    }


    /**
     * 判断实例是否为 "等待部署" 状态
     *
     * @return true:等待部署 false: 其他状态
     */
    public static boolean isWaitDeployKafkaInstance(int kafkaInstanceStatus) {
        return (kafkaInstanceStatus == InstanceStatusEnum.WAIT_DEPLOY.getValue());
    }

    /**
     * Both strings must match in full, and both must be non-null, because Pattern.matcher is
     * applied to each directly.
     */
    public static boolean checkUserNameAndPassword(String userName, String password){
        return USER_PATTERN.matcher(userName).matches() && PASSWORD_PATTERN.matcher(password).matches();
    }

    /**
     * support ssl
     * 2 vpcAndIpMapping
     * 3 outerEip
     * 4 innerEip
     */
    public static boolean isSupportSSL(Integer deployType) {
        // A null deploy type counts as not supporting SSL instead of failing.
        if (deployType == null){
            return false;
        }
        return deployType == KafkaDeployTypeEnum.VPC_AND_IP_MAPPING.getValue()
                || deployType == KafkaDeployTypeEnum.OUTER_EIP.getValue()
                || deployType == KafkaDeployTypeEnum.INNER_EIP.getValue();
    }

    /**
     * 2 VPC_AND_IP_MAPPING
     */
    public static boolean isVPCAndIPMapping(Integer deployType) {
        return deployType == KafkaDeployTypeEnum.VPC_AND_IP_MAPPING.getValue();
    }

    /**
     * 3 OUTER_EIP
     * 4 INNER_EIP
     */
    public static boolean isSupportEip(Integer deployType){
        return deployType == KafkaDeployTypeEnum.OUTER_EIP.getValue() || deployType == KafkaDeployTypeEnum.INNER_EIP.getValue();
    }

    /**
     * A missing key gives false. A present value goes through Boolean.valueOf, so only a
     * case-insensitive "true" gives true, and any other text or null gives false.
     */
    public static boolean isUserSettingPassword(KafkaInstanceDo kafkaInstanceDo) {
        if (Simples.of(kafkaInstanceDo.findKafkaInstanceExt().findSomeDeployParam()).containsKey("isSetUserPassword")) {
            return Boolean.valueOf((kafkaInstanceDo.findKafkaInstanceExt().findSomeDeployParam()).get("isSetUserPassword"));
        } else {
            return false;
        }
    }

    /**
     * Returns the empty string when the key is absent, so callers test for emptiness rather than
     * null; a key present with a null value still returns null.
     */
    public static String getUserSpecifiedEniSg(KafkaInstanceDo kafkaInstanceDo) {
        if (Simples.of(kafkaInstanceDo.findKafkaInstanceExt().findSomeDeployParam()).containsKey("userSpecifiedEniSg")) {
            return kafkaInstanceDo.findKafkaInstanceExt().findSomeDeployParam().get("userSpecifiedEniSg");
        } else {
            return "";
        }
    }

    /**
     * Reads eniInfo.eniSgId from the first entry of the nodeStatuses array. An empty or null
     * array, or a missing eniInfo, is caught and yields "". A missing eniSgId on its own yields
     * null. Malformed JSON is parsed outside the try, so it still throws.
     */
    public static String getUserSgId(KafkaInstanceDo kafkaInstanceDo) {
        JSONArray jsonArray = JSON.parseArray(kafkaInstanceDo.getNodeStatuses());
        try {
            return jsonArray.getJSONObject(0).getJSONObject("eniInfo").getString("eniSgId");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Same lookup pattern as getUserSpecifiedEniSg: the empty string means the key is absent.
     */
    public static String getKmsKeyId(KafkaInstanceDo kafkaInstanceDo) {
        if (Simples.of(kafkaInstanceDo.findKafkaInstanceExt().findSomeDeployParam()).containsKey("kmsKeyId")) {
            return kafkaInstanceDo.findKafkaInstanceExt().findSomeDeployParam().get("kmsKeyId");
        } else {
            return "";
        }
    }

    /**
     * Same lookup pattern as getUserSpecifiedEniSg, applied to the ourVpcId deploy param.
     */
    public static String getOurVpcId(KafkaInstanceDo kafkaInstanceDo) {
        if (Simples.of(kafkaInstanceDo.findKafkaInstanceExt().findSomeDeployParam()).containsKey("ourVpcId")) {
            return kafkaInstanceDo.findKafkaInstanceExt().findSomeDeployParam().get("ourVpcId");
        } else {
            return "";
        }
    }

    /**
     * Only open-source local-disk, serverless and professional spec types can deploy across zones;
     * all other spec types return false before the extension is read.
     */
    public static boolean shouldCrossZoneDeploy(KafkaInstanceDo kafkaInstanceDo) {
        String specType = kafkaInstanceDo.getSpecType();
        if (!(LocalDiskType.isUseOpenSource(specType) || ServerlessType.isServerlessSpecType(specType)
                || isProfessionalSpecType(specType))) {
            return false;
        }


        // For eligible spec types the extension's crossZone value decides, through
        // Boolean.parseBoolean, so any text except a case-insensitive "true" disables it. A
        // missing extension or value defaults to true.
        if (kafkaInstanceDo.findKafkaInstanceExt() != null &&
                kafkaInstanceDo.findKafkaInstanceExt().findCrossZoneValue() != null) {
            return Boolean.parseBoolean(kafkaInstanceDo.findKafkaInstanceExt().findCrossZoneValue());
        } else {
            return true;
        }

    }

    public static boolean shouldLimitQueryMsg(String specType) {
        return isNormalType(specType);
    }

    /**
     * Unlike the proxy-version, tiered-store and compact checks below, serverless spec types are
     * not included here.
     */
    public static boolean supportDeploy1x(String specType) {
        return isNormalType(specType)
                || isProfessionalSpecType(specType);
    }

    public static boolean supportDeployProxyVersion(String specType) {
        return isNormalType(specType)
                || isProfessionalSpecType(specType)
                || ServerlessType.isServerlessSpecType(specType);
    }

    public static boolean supportDeployTiredStore(String specType) {
        return isNormalType(specType)
                || isProfessionalSpecType(specType)
                || ServerlessType.isServerlessSpecType(specType);
    }

    public static boolean supportDeployCompact(String specType) {
        return isNormalType(specType)
                || isProfessionalSpecType(specType)
                || ServerlessType.isServerlessSpecType(specType);
    }

    // 专业版quota扩大一倍，其他类型不调整
    public static boolean shouldDoubleQuota(String specType) {
        return isProfessionalSpecType(specType);

    }

    /**
     * The set of types that upgrade to 2x is the professional, open-source local-disk and
     * serverless spec types; the normal spec type is not included.
     */
    public static boolean shouldUpgradeTo2x(String specType) {
        return isProfessionalSpecType(specType)
                || LocalDiskType.isUseOpenSource(specType)
                || ServerlessType.isServerlessSpecType(specType);
    }

    /**
     * Professional spec types can deploy multiple disks, as supportDeployMultiDisk shows, but they
     * do not get multiple disks by default.
     */
    public static boolean shouldDeployMultiDiskDefault(String specType) {
        return isNormalType(specType) || ServerlessType.isServerlessSpecType(specType);
    }

    public static boolean supportDeployMultiDisk(String specType) {
        return isNormalType(specType)
                || isProfessionalSpecType(specType)
                || ServerlessType.isServerlessSpecType(specType);
    }

    /**
     * For spec types that support multiple disks, the count comes from configuration unless the
     * I/O spec is large, in which case 8 replaces the configured value. Every other spec type gets
     * 1 disk.
     */
    public static int calcDiskNumForNew(String specType, String ioMaxSpec) {
        if (supportDeployMultiDisk(specType)) {
            // 大IO默认8块盘
            int diskNum = CommonDiamondProperty.getInstance().getMultiDiskDeploymentDiskNum();
            if (IoMaxUtil.isLargeSpec(ioMaxSpec)) {
                diskNum = 8;
            }
            return diskNum;
        }
        return 1;
    }

    // 本地盘返回0，其他取实例扩展信息中的磁盘数，默认1块
    public static int getDiskNum(KafkaInstanceDo kafkaInstanceDo) {
        if (LocalDiskType.isLocalDisk(kafkaInstanceDo.getDiskType())) {
            return 0;
        }


        // The parsed count is not range-checked, so "0" or a negative value is returned as it is.
        if (kafkaInstanceDo.findKafkaInstanceExt() != null &&
                kafkaInstanceDo.findKafkaInstanceExt().findDiskNumValue() != null) {
            try {
                return Integer.parseInt(kafkaInstanceDo.findKafkaInstanceExt().findDiskNumValue());
            } catch (Exception e) {
                // A value that cannot be parsed is logged with the instance id, and the method
                // then falls back to a single disk instead of throwing.
                log.error("getDiskNum from instance ext exception. kafkaInstanceId:{}",
                        kafkaInstanceDo == null ? "null" :kafkaInstanceDo.getInstanceId(), e);
                // 默认1块
                return 1;
            }
        } else {
            // 默认1块
            return 1;
        }

    }

    /**
     * Each element stays in host:port form; for example "h1:9092, h2:9092" gives ["h1:9092",
     * "h2:9092"].
     */
    public static List<String> splitToIpAndPort(String endPoint) {
        return COMMA_SPLITTER.splitToList(endPoint);
    }

    /**
     * Guava's map splitter requires exactly one ':' in each entry and rejects a repeated key with
     * IllegalArgumentException. "h1:9092,h2:9093" gives {h1=9092, h2=9093}, but "h1:9092,h1:9093"
     * throws.
     */
    public static Map<String, String> splitToIp2Port(String endPoint) {
        return COMMA_SPLITTER.withKeyValueSeparator(':').split(endPoint);
    }

    /**
     * Deploy types that support SSL are exactly the ones that require a user name and password.
     */
    public static boolean needUserAndPassword(KafkaInstanceDo kafkaInstanceDo) {
        return isSupportSSL(kafkaInstanceDo.getDeployType());
    }

    public static boolean isOuterEip(Integer deployType){
        return deployType == KafkaDeployTypeEnum.OUTER_EIP.getValue();
    }

    public static boolean isInnerEip(Integer deployType){
        return deployType == KafkaDeployTypeEnum.INNER_EIP.getValue();
    }

    public static boolean isInnerVPC(Integer deployType){
        return deployType == KafkaDeployTypeEnum.INNER_VPC.getValue();
    }

    /**
     * 是否为已经释放的实例
     *
     */
    public static boolean isKafkaReleaseInstance(KafkaInstanceDo kafkaInstanceDo) {
        return (kafkaInstanceDo.getServiceStatus() == InstanceStatusEnum.RELEASED.getValue());
    }
    public static boolean isKafkaReleaseInstance(int serviceStatus) {
        return (serviceStatus == InstanceStatusEnum.RELEASED.getValue());
    }

    /**
     * 旧版本的共享实例
     */
    public static boolean isOldShareCluster(Integer deployType){
        return deployType == KafkaDeployTypeEnum.OLD_SHARE_CLUSTER.getValue();
    }

    /**
     * A null or empty feature string means the feature is unsupported. Otherwise the JSON is
     * parsed on each call and malformed text throws from fastjson. The other version-feature
     * checks below follow this same pattern.
     */
    public static boolean isSupportOrderTopic(UpgradeServiceDetailInfo upgradeServiceDetailInfo){
        String currentVersionFeatures = upgradeServiceDetailInfo.getCurrentVersionFeatures();
        if (StringUtils.isEmpty(currentVersionFeatures)){
            return false;
        }
        UpgradeServiceDetailInfo.VersionFeatures versionFeatures = JSON.parseObject(currentVersionFeatures, UpgradeServiceDetailInfo.VersionFeatures.class);
        return versionFeatures.isSupportOrderTopic();
    }

    /**
     * 是否为专业版规格
     */
    public static boolean isProfessionalSpecType(String specType) {
        return Objects.equals(InstanceSpecTypeEnum.PROFESSIONAL.getName(), specType)
                || Objects.equals(InstanceSpecTypeEnum.PROFESSIONAL_FOR_HIGH_READ.getName(), specType);
    }

    /**
     * 是否为标准版规格
     */
    public static boolean isNormalType(KafkaInstanceDo kafkaInstanceDo) {
        return isNormalType(kafkaInstanceDo.getSpecType());
    }

    public static boolean isNormalType(String specType) {
        return InstanceSpecTypeEnum.NORMAL.getName().equals(specType);
    }

    /**
     * 判断实例的版本和规格是否支持顺序消息
     */
    public static boolean isInstanceSpecTypeAndVersionSupportOrderTopic(UpgradeServiceDetailInfo upgradeServiceDetailInfo, KafkaInstanceDo kafkaInstanceDo) {
        // 1. 查看版本是否支持
        if (!isSupportOrderTopic(upgradeServiceDetailInfo)) {
            return false;
        }

        // A spec type passes only when it appears in the configured edition list, which is the
        // same list the local-topic and compact-topic checks consult.
        if (isSpecInSupportStr(kafkaInstanceDo, CommonDiamondProperty.getInstance().getSupportLocalTopicEdition())) {
            return true;
        }

        return false;
    }

    /**
     * 检查版本是否支持消息堆积
     * @param upgradeServiceDetailInfo  版本的属性信息
     */
    public static Boolean isSupportTopicAccumulation(UpgradeServiceDetailInfo upgradeServiceDetailInfo,
                                                     KafkaInstanceDo instance) {
        // Answers with the version's order-topic flag, so support for message accumulation follows
        // order-topic support exactly.
        return KafkaInstanceUtil.isSupportOrderTopic(upgradeServiceDetailInfo);
    }


    /**
     * Matching is by exact list element with no trimming. "normal,professional" contains
     * "professional", but "normal, professional" does not, because of the leading space.
     */
    public static boolean isSpecInSupportStr(String spec, String supportSpecStr) {
        if (StringUtils.isEmpty(spec) || StringUtils.isEmpty(supportSpecStr)) {
            return false;
        }
        List<String> supportSpecList = Arrays.asList(supportSpecStr.split(","));
        return supportSpecList.contains(spec);
    }
    public static boolean isSpecInSupportStr(KafkaInstanceDo kafkaInstanceDo, String supportSpecStr) {
        return isSpecInSupportStr(kafkaInstanceDo.getSpecType(), supportSpecStr);
    }

    /**
     * 判断实例是否支持局部消息
     */
    public static boolean isInstanceSpecTypeAndVersionSupportLocalTopic(UpgradeServiceDetailInfo upgradeServiceDetailInfo, KafkaInstanceDo kafkaInstanceDo) {
        // 1. 查看版本是否支持
        if (!isSupportLocalTopic(upgradeServiceDetailInfo)) {
            return false;
        }

        if (isSpecInSupportStr(kafkaInstanceDo, CommonDiamondProperty.getInstance().getSupportLocalTopicEdition())) {
            return true;
        }

        return false;
    }


    public static boolean isInstanceSpecTypeAndVersionSupportCompactTopic(UpgradeServiceDetailInfo upgradeServiceDetailInfo, KafkaInstanceDo kafkaInstanceDo) {
        // 1. 查看版本是否支持
        if (!isSupportCompactTopic(upgradeServiceDetailInfo)) {
            return false;
        }

        if (isSpecInSupportStr(kafkaInstanceDo, CommonDiamondProperty.getInstance().getSupportLocalTopicEdition())) {
            return true;
        }

        return false;
    }

    /**
     * 实例是否支持Acl
     */
    public static boolean isInstanceSupportAcl(UpgradeServiceDetailInfo upgradeServiceDetailInfo, KafkaInstanceDo kafkaInstanceDo) {
        //判断版本支持
        String currentVersionFeatures = upgradeServiceDetailInfo.getCurrentVersionFeatures();
        if (StringUtils.isEmpty(currentVersionFeatures)){
            return false;
        }
        UpgradeServiceDetailInfo.VersionFeatures versionFeatures = JSON.parseObject(currentVersionFeatures, UpgradeServiceDetailInfo.VersionFeatures.class);
        if (!versionFeatures.isSupportAcl()) {
            return false;
        }

        // 规格匹配
        if (isSpecInSupportStr(kafkaInstanceDo, CommonDiamondProperty.getInstance().getSupportAclEdition())) {
            return true;
        }

        return false;
    }

    /**
     * 实例是否支持Connector
     */
    public static boolean isInstanceSupportConnector(KafkaInstanceDo kafkaInstanceDo) {
        // Only an allowConnector value equal to 1 qualifies. Objects.equals lets a null value give
        // false instead of failing on unboxing.
        return Objects.equals(Integer.valueOf(1), kafkaInstanceDo.getAllowConnector());
    }

    /**
     * 实例是否在Connector部署黑名单中
     */
    public static boolean isInstanceInConnectorBlackList(KafkaInstanceDo kafkaInstanceDo) {
        // The configuration is a JSON object with optional arrays under instanceIds, regions,
        // aliyunIds and versions. A match in any one array blacklists the instance: for example,
        // {"regions":["r1"]} blacklists every instance whose region is r1.
        try {
            HashMap<String, JSONArray> connectorBlackList = JSONObject.parseObject(
                    CommonDiamondProperty.getInstance().getConnectorBlackList(),
                    new com.alibaba.fastjson.TypeReference<HashMap<String, JSONArray>>() {
                    }
            );
            // If the configuration is absent or parses to an empty object, no instance is
            // blacklisted.
            if (connectorBlackList == null || connectorBlackList.isEmpty()) {
                return false;
            }

            // 从配置里识别，支持实例id、区域、阿里云账号以及版本黑名单
            if (connectorBlackList.getOrDefault("instanceIds", new JSONArray()).contains(kafkaInstanceDo.getInstanceId())

                    // 实例所在区域的黑名单
                    || connectorBlackList.getOrDefault("regions", new JSONArray()).contains(kafkaInstanceDo.getRegionId())

                    // 实例所属阿里云账号的黑名单
                    || connectorBlackList.getOrDefault("aliyunIds", new JSONArray()).contains(kafkaInstanceDo.getOwner())

                    // 实例版本的黑名单
                    || connectorBlackList.getOrDefault("versions", new JSONArray()).contains(kafkaInstanceDo.getVersion())
            ) {
                return true;
            }
        } catch (Exception e) {
            // Any parse or lookup failure is logged at info level, and the method then treats the
            // instance as not blacklisted.
            log.info("Get connector black list config fail, error detail:", e);
        }
        return false;
    }




    /**
     * 检查版本是否支持compact topic
     */
    public static boolean isSupportCompactTopic(UpgradeServiceDetailInfo upgradeServiceDetailInfo){
        String currentVersionFeatures = upgradeServiceDetailInfo.getCurrentVersionFeatures();
        if (StringUtils.isEmpty(currentVersionFeatures)){
            return false;
        }
        UpgradeServiceDetailInfo.VersionFeatures versionFeatures = JSON.parseObject(currentVersionFeatures, UpgradeServiceDetailInfo.VersionFeatures.class);
        return versionFeatures.isSupportCompactTopic();
    }

    /**
     * 检查版本是否支持局部topic
     */
    public static boolean isSupportLocalTopic(UpgradeServiceDetailInfo upgradeServiceDetailInfo){
        String currentVersionFeatures = upgradeServiceDetailInfo.getCurrentVersionFeatures();
        if (StringUtils.isEmpty(currentVersionFeatures)){
            return false;
        }
        UpgradeServiceDetailInfo.VersionFeatures versionFeatures = JSON.parseObject(currentVersionFeatures, UpgradeServiceDetailInfo.VersionFeatures.class);
        return versionFeatures.isSupportLocalTopic();
    }

    /**
     * Same guard and parse as the other feature checks; the answer is the VersionFeatures flag for
     * topic mapping in config.
     */
    public static boolean isRmqTopicMappingInConfig(UpgradeServiceDetailInfo upgradeServiceDetailInfo){
        String currentVersionFeatures = upgradeServiceDetailInfo.getCurrentVersionFeatures();
        if (StringUtils.isEmpty(currentVersionFeatures)){
            return false;
        }
        UpgradeServiceDetailInfo.VersionFeatures versionFeatures = JSON.parseObject(currentVersionFeatures, UpgradeServiceDetailInfo.VersionFeatures.class);
        return versionFeatures.isRmqTopicMappingInConfig();
    }

    /**
     * 是否支持删除topic
     */
    public static boolean isSupportDeleteTopic(UpgradeServiceDetailInfo upgradeServiceDetailInfo) {
        String currentVersionFeatures = upgradeServiceDetailInfo.getCurrentVersionFeatures();
        if (StringUtils.isEmpty(currentVersionFeatures)) {
            return false;
        }
        UpgradeServiceDetailInfo.VersionFeatures versionFeatures = JSON.parseObject(currentVersionFeatures, UpgradeServiceDetailInfo.VersionFeatures.class);
        return versionFeatures.isSupportDeleteTopic();
    }

    /**
     * 是否支持topic迁移
     */
    public static boolean isSupportTopicRemapping(UpgradeServiceDetailInfo upgradeServiceDetailInfo) {
        String currentVersionFeatures = upgradeServiceDetailInfo.getCurrentVersionFeatures();
        if (StringUtils.isEmpty(currentVersionFeatures)) {
            return false;
        }
        UpgradeServiceDetailInfo.VersionFeatures versionFeatures = JSON.parseObject(currentVersionFeatures, UpgradeServiceDetailInfo.VersionFeatures.class);
        return versionFeatures.isSupportTopicRemapping();
    }

    /**
     * 指定账号在预发环境下的特殊权限
     */
    public static boolean isSpecialPermission(String ownerId, String env) {
        // True only when ownerId equals one fixed id and env equals DeployEnvUtil.PRE_PRODUCTION.
        // Calling equals on the literal lets a null ownerId give false.
        return "1000000000000001".equals(ownerId) && DeployEnvUtil.PRE_PRODUCTION.equals(env);
    }

    /**
     * Compares the owner id with one fixed literal; a null argument gives false.
     */
    public static boolean isTest(String ownerId) {
        return "1000000000000002".equals(ownerId);
    }

    /**
     * 获取实例接入点与映射地址的对应关系
     *
     * @return ip:port — ip:port
     */
    public static Map<HostAndPort, HostAndPort> getKafkaHostAndPortMapping(KafkaInstanceDo kafkaInstanceDo) {
        // Builds on getKafkaIPMapping and converts each key and value from host:port text into
        // HostAndPort. For example, "h1:9092" mapped to "e1:9093" becomes HostAndPort(h1,9092)
        // mapped to HostAndPort(e1,9093).
        Map<HostAndPort, HostAndPort> result = Maps.newHashMap();

        Map<String, String> mapping = getKafkaIPMapping(kafkaInstanceDo);
        for (String key:mapping.keySet()) {
            String[] keySplit = key.split(":");
            String[] valueSplit = mapping.get(key).split(":");
            // A pair is kept only if both sides split into exactly two parts, so a side with no
            // port, or a host that contains ':' itself, is skipped. A non-numeric port throws
            // NumberFormatException.
            if(keySplit.length == 2 && valueSplit.length == 2) {
                HostAndPort newKey = new HostAndPort(keySplit[0], Integer.parseInt(keySplit[1]));
                HostAndPort newValue = new HostAndPort(valueSplit[0], Integer.parseInt(valueSplit[1]));
                result.put(newKey, newValue);
            }
        }

        return result;
    }


    /**
     * 根据后缀获取broker id
     */

    public static List<Integer> getKafkaNodeIdListByNodeNameList(List<String> nodeNameList) {
        // Takes the text after the last underscore as the broker id, so "broker_muti_d1_63" gives
        // 63. The set collapses duplicates, and the returned order is not defined.
        Set<Integer> nodeIdSet = new HashSet<>();
        if(null == nodeNameList || nodeNameList.size() == 0) {
            return new ArrayList<>();
        }
        for( String nodeName: nodeNameList) {
            // Names whose last segment is not numeric, and null names, fail inside the try and are
            // skipped without logging.
            try{
                //示例: broker_muti_d1_63
                String[] segments = nodeName.split("_");
                Integer nodeId = Integer.parseInt(segments[segments.length-1]);
                nodeIdSet.add(nodeId);
            }catch(Exception e) {
                //ignore错误节点
            }
        }
        return new ArrayList<>(nodeIdSet);
    }

    /**
     * 根据实例节点状态获取集群 node name，多盘时按盘拆分
     */

    public static List<String> getKafkaNodeNameList(KafkaInstanceDo kafkaInstanceDo) {
        // Returns distinct node names from nodeStatuses in no defined order, with one name per
        // disk when the disk count is not 1.
        Set<String> nodeNameSet = new HashSet<>();

        if(kafkaInstanceDo.getNodeStatuses() == null) {
            return new ArrayList<>();
        }

        int diskNum = KafkaInstanceUtil.getDiskNum(kafkaInstanceDo);



        JSONArray jsonArray = JSON.parseArray(kafkaInstanceDo.getNodeStatuses());
        for(int i = 0; i < jsonArray.size(); i++){
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            String nodeName = jsonObject.getString("nodeName");

            if(!StringUtils.isEmpty(nodeName)) {
                // Any count other than 1 takes the per-disk path. A count of 0, which getDiskNum
                // returns for local disks, runs the inner loop zero times, so those nodes add no
                // names.
                if (diskNum == 1) {
                    nodeNameSet.add(nodeName);
                } else {
                    for (int j = 0; j < diskNum; j++) {
                        String diskLabel = "d" + (j + 1);
                        int index = nodeName.lastIndexOf("_");
                        // Inserts the disk label before the last segment: "broker_63" with 2 disks
                        // becomes "broker_d1_63" and "broker_d2_63". On this path every name must
                        // contain '_', because lastIndexOf returning -1 would make substring
                        // throw.
                        String newNodeName = nodeName.substring(0, index) + "_" + diskLabel + "_" + nodeName.substring(index + 1);

                        nodeNameSet.add(newNodeName);
                    }
                }
            }
        }

        return new ArrayList<>(nodeNameSet);
    }


    /**
     * 根据实例节点状态获取集群 node name，不区分多盘
     */

    public static List<String> getKafkaNodeNameListWithoutConsiderMultiDisk(KafkaInstanceDo kafkaInstanceDo) {
        // Returns each distinct non-empty nodeName in no defined order, with no per-disk
        // expansion.
        Set<String> nodeNameSet = new HashSet<>();

        if(kafkaInstanceDo.getNodeStatuses() == null) {
            return new ArrayList<>();
        }

        JSONArray jsonArray = JSON.parseArray(kafkaInstanceDo.getNodeStatuses());
        for(int i = 0; i < jsonArray.size(); i++){
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            String nodeName = jsonObject.getString("nodeName");

            if(!StringUtils.isEmpty(nodeName)) {
                nodeNameSet.add(nodeName);

            }
        }

        return new ArrayList<>(nodeNameSet);
    }


    /**
     * Maps each node name to the mapped address whose mapping key ends with ":22".
     */
    public static Map<String,String> getKafkaNodeNameAndManagerMapping(KafkaInstanceDo kafkaInstanceDo) {

        Map<String, String> nodeNameMap = new HashMap<>();
        if(kafkaInstanceDo.getNodeStatuses() == null) {
            return nodeNameMap;
        }

        JSONArray jsonArray = JSON.parseArray(kafkaInstanceDo.getNodeStatuses());
        for(int i = 0; i < jsonArray.size(); i++){
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            String nodeName = jsonObject.getString("nodeName");

            JSONObject mappings = jsonObject.getJSONObject("mappings");
            if(mappings != null && mappings.size() != 0) {
                for(String key : mappings.keySet()) {
                    // If several keys end with this suffix, the one iterated last wins. A node
                    // without a nodeName is stored under the null key, which HashMap allows.
                    if(!key.endsWith(":22")){
                        continue;
                    }
                    nodeNameMap.put(nodeName, mappings.getString(key));
                }
            }
        }
        return nodeNameMap;
    }

    public static Map<String,String> getKafkaNodeNameAndRmqMapping(KafkaInstanceDo kafkaInstanceDo) {

        Map<String, String> nodeNameMap = new HashMap<>();
        if(kafkaInstanceDo.getNodeStatuses() == null) {
            return nodeNameMap;
        }

        JSONArray jsonArray = JSON.parseArray(kafkaInstanceDo.getNodeStatuses());

        // The disk count decides whether each node keeps its own name or is split into per-disk
        // names, built the same way as in getKafkaNodeNameList.
        int diskNum = KafkaInstanceUtil.getDiskNum(kafkaInstanceDo);

        for(int i = 0; i < jsonArray.size(); i++){
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            String nodeName = jsonObject.getString("nodeName");


            if (diskNum == 1) {
                JSONObject mappings = jsonObject.getJSONObject("mappings");
                if(mappings != null && mappings.size() != 0) {
                    for(String key : mappings.keySet()) {
                        // In the single-disk case, the key is selected by a plain string-suffix
                        // test on "10911".
                        if(!key.endsWith("10911")){
                            continue;
                        }
                        nodeNameMap.put(nodeName, mappings.getString(key));
                    }
                }
            } else {
                for (int j = 0; j < diskNum; j++) {
                    String diskLabel = "d" + (j + 1);
                    int index = nodeName.lastIndexOf("_");
                    String newNodeName = nodeName.substring(0, index) + "_" + diskLabel + "_" + nodeName.substring(index + 1);

                    JSONObject mappings = jsonObject.getJSONObject("mappings");

                    // Each disk takes a port 5 above the previous one: d1 uses 10911, d2 uses
                    // 10916 and d3 uses 10921. The mapping whose key ends with that port is
                    // recorded under the expanded name.
                    int port = 10911 + j * 5;
                    if (mappings != null && mappings.size() != 0) {
                        for(String key : mappings.keySet()) {
                            if(!key.endsWith(port +"")){
                                continue;
                            }
                            nodeNameMap.put(newNodeName, mappings.getString(key));
                        }
                    }
                }
            }


        }
        return nodeNameMap;
    }

    /**
     * Returns an empty map when the raw endpoint is blank or there are no node statuses. Otherwise
     * each raw endpoint is looked up as a key in every node's mappings object.
     */
    public static Map<String, String> getKafkaIPMapping(KafkaInstanceDo kafkaInstanceDo) {
        Map<String, String> result = Maps.newHashMap();
        String endPoint = kafkaInstanceDo.getRawEndPoint();

        if (StringUtils.isBlank(endPoint) || kafkaInstanceDo.getNodeStatuses() == null) {
            return result;
        } else {
            // The raw endpoint is split on commas without trimming, so the lookup keys must match
            // the mapping keys character for character.
            Set<String> endPoints = Arrays.stream(endPoint.split(",")).collect(Collectors.toSet());

            JSONArray jsonArray = JSON.parseArray(kafkaInstanceDo.getNodeStatuses());
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                JSONObject mappings = jsonObject.getJSONObject("mappings");
                if (mappings != null) {
                    // Only non-empty values are recorded, and a later node overwrites an earlier
                    // one for the same endpoint. For example, rawEndPoint "h1:9092,h2:9092" with
                    // mappings {"h1:9092":"e1:9093"} gives {h1:9092=e1:9093}.
                    endPoints.forEach(key -> {
                        String value = mappings.getString(key);
                        if (StringUtils.isNotEmpty(value)) {
                            result.put(key, value);
                        }
                    });
                }
            }

            return result;
        }

    }

    /**
     * Form-encodes Action and InstanceId in UTF-8 and appends them after "?" to deployHost
     * unchanged. An instance id of "a b" therefore becomes InstanceId=a+b. deployHost must not
     * already carry a query string.
     */
    public static String genQueryInstanceUrl(String instanceId, String deployHost) throws IOException {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("Action", "QueryInstanceStatus"));
        params.add(new BasicNameValuePair("InstanceId", instanceId));
        String para = EntityUtils.toString(new UrlEncodedFormEntity(params, Consts.UTF_8));

        return deployHost + "?" + para;
    }

    /**
     * The only condition checked is that the sp record exists.
     */
    public static boolean checkCompleteOrder(SPInstanceStatusDo spInstanceStatusDo) {
        if (spInstanceStatusDo == null) {
            return false;
        }
        return true;
    }

    /**
     * 控制台页面展示时的实例状态映射方法
     *
     * @param kafkaInstanceDo 实例对象
     * @return 新的实例状态值
     */
    public static Integer toViewInstanceStatus(KafkaInstanceDo kafkaInstanceDo) {
        // The first switch handles statuses whose view is the same for every paid type, such as
        // the deploy, migration and upgrade phases, which show as DEPLOYING, MIGRATING and
        // UPGRADING even when they are in an error state.
        switch (InstanceStatusEnum.valueOf( kafkaInstanceDo.getServiceStatus())) {
            case WAIT_DEPLOY:
                return InstanceViewStatusEnum.WAIT_DEPLOY.getValue();
            case PREPARED:
            case STARTING:
            case INITIALIZING:
            case DEPLOY_ERROR:
                return InstanceViewStatusEnum.DEPLOYING.getValue();
            case MIGRATING:
            case MIGRATION_ERROR:
                return InstanceViewStatusEnum.MIGRATING.getValue();
            case WAIT_UPGRADE:
            case WAIT_UPDATE:
            case UPGRADING:
            case UPDATING:
            case UPGRADE_ERROR:
            case UPDATE_ERROR:
                return InstanceViewStatusEnum.UPGRADING.getValue();
            case RELEASED:
                return InstanceViewStatusEnum.RELEASED.getValue();
            case FREE_INSTANCE_STOPPED:
                return InstanceViewStatusEnum.EXPIRED.getValue();
            default:
                break;
        }
        // Only PAID_POST takes this branch. Prepaid, serverless and any other paid type fall to
        // the expiry-based branch below.
        if (isKafkaPostPayInstance(kafkaInstanceDo)) {
            switch (InstanceStatusEnum.valueOf( kafkaInstanceDo.getServiceStatus())) {
                case RUN:
                    if (IoMaxUtil.isTestInstance(kafkaInstanceDo.getIoMaxSpec())) {
                        // A post-paid instance whose I/O spec is the test spec shows WILL_EXPIRE
                        // once the milliseconds since deployTime exceed the configured
                        // free-instance time. In this case deployTime must be non-null.
                        if (System.currentTimeMillis()  - kafkaInstanceDo.getDeployTime().getTime() > CommonDiamondProperty.getInstance().getFreeInstanceEffectiveTime()) {
                            return InstanceViewStatusEnum.WILL_EXPIRE.getValue();
                        }
                    }
                    return InstanceViewStatusEnum.RUN.getValue();
                case FREEZE:
                    return InstanceViewStatusEnum.FREEZE.getValue();
                default:
                    break;
            }
        } else {
            switch (InstanceStatusEnum.valueOf( kafkaInstanceDo.getServiceStatus())) {
                case RUN:
                case FREEZE: {
                    // RUN and FREEZE are both judged by expiredTime, which must be non-null. A
                    // past expiry shows EXPIRED. An expiry within the next 7 days shows
                    // WILL_EXPIRE: one due in 3 days is before now plus 7 days. Any later expiry
                    // shows RUN.
                    Date expiredTime = new Date(kafkaInstanceDo.getExpiredTime().getTime());
                    Date now = new Date();
                    if (now.after(expiredTime)) {
                        return InstanceViewStatusEnum.EXPIRED.getValue();
                    } else if (org.apache.commons.lang3.time.DateUtils.addDays(now, 7).after(expiredTime)) {
                        return InstanceViewStatusEnum.WILL_EXPIRE.getValue();
                    }
                    return InstanceViewStatusEnum.RUN.getValue();
                }
                default:
                    break;
            }
        }
        // Statuses that no branch handles return the raw service status unchanged, so the caller
        // receives a value that was not translated to a view status.
        return  kafkaInstanceDo.getServiceStatus();
    }

    /**
     * "broker_muti_d1_63" gives 63. A name with no underscore, or with a non-numeric last segment,
     * gives -1. The name itself must be non-null.
     */
    public static int getBrokerIdFromBrokerName(String brokerName) {
        int index = brokerName.lastIndexOf("_");
        if (index == -1) {
            return -1;
        }
        try {
            return Integer.parseInt(brokerName.substring(index + 1));
        } catch (Exception ignored) {
            return -1;
        }
    }

    /**
     * 从形如 VPC_parsetest_def:true;EIP_driver_cloud_sg:false;VPC_portal_def:true 的字符串中，判断指定key字段对应的value值
     * @param info 形如  VPC_parsetest_def:true;EIP_driver_cloud_sg:false;VPC_portal_def:true 的字符串
     * @param key  例如 EIP_driver_cloud_sg
     * @return key 对应的value值
     */
    public static  String getValueByParseInfo(String info, String key) {
        if (StringUtils.isEmpty(info) || StringUtils.isEmpty(key)) {
            return null;
        }

        // 切割字符串
        String[] keyValArr = info.split(";");
        for (String keyValStr : keyValArr) {
            // A pair is split on every ':', so only the first value segment is returned: in
            // "A:1;B:x:y" the key B gives "x". Entries without ':' are skipped, the first matching
            // key wins, and a key that is absent gives null.
            String[] keyVal = keyValStr.split(":");
            if (keyVal.length < 2) {
                continue;
            }
            if (key.equals(keyVal[0])) {
                return keyVal[1];
            }
        }

        return null;
    }

    public static String instanceDosJsonLog(List<KafkaInstanceDo> instanceDos) {
        // Collectors.toMap throws IllegalStateException when two instances share an id, and throws
        // NullPointerException when a status enum is null.
        Map<String, InstanceStatusEnum> idToStatus = instanceDos.stream().collect(Collectors.toMap(KafkaInstanceDo::getInstanceId, KafkaInstanceDo::getServiceStatusEnum));
        return JSON.toJSONString(idToStatus);
    }

    public static List<String> instanceDosIds(List<KafkaInstanceDo> instanceDos) {
        // Keeps the list order and any duplicate ids.
        return instanceDos.stream().map(KafkaInstanceDo::getInstanceId).collect(Collectors.toList());
    }
}
