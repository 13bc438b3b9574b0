/*
 * Translates between the Kafka versions users choose (0.10.2, 2.2.0, 2.6.2) and inner kernel
 * version strings of the form {major}-{minor}, whose values come from CommonDiamondProperty.
 * convertInnerKernelVersion fills in a default, checks the exposed version against the instance
 * spec, then maps it to a configured inner version. The convertTo methods keep the major part of
 * an inner version and swap in a minor read from configuration for one feature. Inner versions
 * that are built or compared pass through validateInnerVersion, and validateVersionOnThisItem
 * gates a config item by the lowest minor it allows for each major.
 */
package com.alibaba.kafka.open.util;

import com.alibaba.kafka.open.dataobject.ConfigItem;
import com.alibaba.kafka.open.diamond.CommonDiamondProperty;
import com.alibaba.kafka.open.enums.KafkaStatusEnum;
import com.alibaba.kafka.open.exception.KafkaException;
import com.google.common.base.Splitter;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.collect.Ordering;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class VersionUtils {

    /**
     * 合法的用户可以看见的版本，取值范围【0.10.2,2.2.0,2.6.2】
     */
    private static Set<String> validExposedVersions = new HashSet<String>();

    public static final String EXPOSED_VERSION_0_10 = "0.10.2";
    public static final String EXPOSED_VERSION_2_2 = "2.2.0";
    public static final String EXPOSED_VERSION_2_6_2 = "2.6.2";


    static {
        validExposedVersions.add(EXPOSED_VERSION_0_10);
        validExposedVersions.add(EXPOSED_VERSION_2_2);
        validExposedVersions.add(EXPOSED_VERSION_2_6_2);
    }

    /**
     * An empty or null version gets a spec-based default, but the default is still run through
     * checkOpenSourceVersionValid, so it can be rejected for the spec like an explicit choice.
     */
    public static String convertInnerKernelVersion(String opensourceVersion,
            String specType) throws KafkaException {

        if (Strings.isNullOrEmpty(opensourceVersion)) {
            //insert默认值
            if(!KafkaInstanceUtil.supportDeploy1x(specType)) {
                //不支持部署1.x内核时，默认给2.2.0开源内核
                opensourceVersion = EXPOSED_VERSION_2_2;
            }else {
                //否则默认给0.10内核
                opensourceVersion = EXPOSED_VERSION_0_10;
            }

        }
        //校验版本是否合法，并且符合规格
        checkOpenSourceVersionValid(opensourceVersion,specType);

        String innerVersion;
        if (EXPOSED_VERSION_0_10.equals(opensourceVersion)) {
            innerVersion =  CommonDiamondProperty.getInstance().getDefaultV0Version();
        } else if (EXPOSED_VERSION_2_2.equals(opensourceVersion)) {
            // The same exposed 2.2.0 maps to a different configured inner version depending on
            // whether the spec can deploy 1.x kernels.
            if(!KafkaInstanceUtil.supportDeploy1x(specType)) {
                innerVersion = CommonDiamondProperty.getInstance().getDefaultOpensourceV2Version();
            }else {
                innerVersion = CommonDiamondProperty.getInstance().getDefaultV2Version();
            }
        }else if (EXPOSED_VERSION_2_6_2.equals(opensourceVersion)) {
            innerVersion = CommonDiamondProperty.getInstance().getDefaultV26Version();
        }else {
            throw new RuntimeException("unsupported version");
        }

        // Guards against a configured value that is not of the inner form, so a bad configuration
        // fails here rather than downstream.
        validateInnerVersion(innerVersion);

        return innerVersion;
    }

    public static String convertToMetadataIsrRemoveVersion(String innerVersion){
        String majorVersion = innerVersion.split("-")[0];
        String minorVersion = CommonDiamondProperty.getInstance().getMetadataRemoveIsrBaseMinorVersion();

        String fullVersion = majorVersion + "-" + minorVersion;
        validateInnerVersion(fullVersion);
        return fullVersion;
    }

    /**
     * 根据 innerVersion 转化为预发布版本
     */
    public static String convertToPreProductionVersion(String innerVersion) {
        String majorVersion = innerVersion.split("-")[0];
        String minorVersion = CommonDiamondProperty.getInstance().getPreProductionBaseMinorVersion();

        String fullVersion = majorVersion + "-" + minorVersion;
        validateInnerVersion(fullVersion);
        return fullVersion;
    }


    /**
     * 校验当前版本号是否支持某一项参数配置
     * @throws IllegalArgumentException
     */
    public static void validateVersionOnThisItem(String targetKernelVersion, String configName,
            ConfigItem configItem){
        validateInnerVersion(targetKernelVersion);

        // Expected shape is comma-separated major-minor pairs, one minimum minor per major;
        // Guava's splitter throws IllegalArgumentException for an entry without exactly one hyphen
        // or for a repeated major.
        String supportBaseVersions = configItem.getVersion();
        Map<String, String> supportVersionMap = Splitter.on(",").omitEmptyStrings().trimResults().withKeyValueSeparator("-")
                .split(supportBaseVersions);

        // Both parts of the target are taken by position, so the target must hold its major before
        // the first hyphen and its minor right after it.
        String targetMajorVersion = targetKernelVersion.split("-")[0];
        String targetMinorVersion = targetKernelVersion.split("-")[1];

        // A major that is not listed means the item is not supported at all on that kernel line,
        // whatever the minor.
        String supportMinorBaseVersion = supportVersionMap.get(targetMajorVersion);
        if (supportMinorBaseVersion == null) {
            throw new IllegalArgumentException(
                    String.format("config: %s is not supported on this version", configName));
        }

        // Minors are compared part by part as numbers, so 1.10 is above 1.9. A minor that is a
        // prefix of the other, such as 1.7 against 1.7.1, is the lower one.
        if (Ordering.<Long>natural().lexicographical().compare(
                Lists.transform(Splitter.on('.').splitToList(targetMinorVersion), Long::valueOf),
                Lists.transform(Splitter.on('.').splitToList(supportMinorBaseVersion), Long::valueOf)) < 0) {
            throw new IllegalArgumentException(
                    String.format("config: %s is not supported on this version", configName));
        }
    }

    public static boolean isOpenSource2xVersion(String opensourceVersion){
        if(EXPOSED_VERSION_2_2.equals(opensourceVersion)){
            return true;
        }
        return false;
    }

    public static boolean isOpenSource26xVersion(String opensourceVersion){
        if(EXPOSED_VERSION_2_6_2.equals(opensourceVersion)){
            return true;
        }
        return false;
    }

    public static boolean isOpenSource0xVersion(String opensourceVersion){
        if(EXPOSED_VERSION_0_10.equals(opensourceVersion)){
            return true;
        }
        return false;
    }

    /**
     * Checks run in a fixed order: presence, membership in the exposed set, then the edition rule
     * for 2.2.0 and the 1.x-deploy rule for 0.10.2; 2.6.2 is only subject to the first two.
     */
    public static void checkOpenSourceVersionValid(String opensourceVersion,String specType) throws KafkaException {
        if (Strings.isNullOrEmpty(opensourceVersion)) {
            throw new KafkaException(KafkaStatusEnum.BIZ_INSTANCE_BASIC_INFO_ERROR,
                    String.format("version info can not be null"));
        }

        if (!validExposedVersions.contains(opensourceVersion)) {
            throw new KafkaException(KafkaStatusEnum.BIZ_INSTANCE_BASIC_INFO_ERROR,
                    String.format("only [%s] and [%s] are valid versions, %s is not an option", EXPOSED_VERSION_0_10, EXPOSED_VERSION_2_2, opensourceVersion));
        }

        //判断如果规格 是 非 支持升级 专业版 的，同时用2.2.0版本，则返回异常
        if(!KafkaInstanceUtil.isSpecInSupportStr(specType, CommonDiamondProperty.getInstance().getSupportUpgradeToV2Edition())) {
            //如果不是支持升级专业版的 专业版实例，同时使用2.2.0版本，则不支持
            if(EXPOSED_VERSION_2_2.equals(opensourceVersion)) {
                // 2.2.0 is allowed only for specs listed in the configured
                // supportUpgradeToV2Edition value.
                throw new KafkaException(KafkaStatusEnum.BIZ_INSTANCE_BASIC_INFO_ERROR,
                        String.format("service version [%s] are not supported for non-professional kafka", opensourceVersion));
            }
        }

        //不支持部署1.x内核的规格，不能使用0.10.2版本
        if(!KafkaInstanceUtil.supportDeploy1x(specType)) {
            // Specs that cannot deploy 1.x kernels may not use 0.10.2, matching the default chosen
            // in convertInnerKernelVersion.
            if(EXPOSED_VERSION_0_10.equals(opensourceVersion)) {
                throw new KafkaException(KafkaStatusEnum.BIZ_INSTANCE_BASIC_INFO_ERROR,
                        String.format("service version [%s] are not supported for current kafka", opensourceVersion));
            }
        }
    }

    public static void validateInnerVersion(final String innerVersion) {
        // Pattern.matches must match the whole string, so the value has to start with 8 or 9 and
        // contain at least one hyphen.
        if (!Pattern.matches(innerVersionPattern, innerVersion)) {
            throw new RuntimeException(String.format("%s is not a valid version", innerVersion));
        }
    }

    private static String innerVersionPattern = "[89].*-.*"; // 以8或9开头，{主版本}-{次版本}


    /**
     * 把内部版本转化为支持多盘部署的内部版本
     */
    public static String convertToMultiDiskSupportedVersion(String innerVersion) {
        // Same major-keeping rewrite as the other convertTo methods; only the configuration key
        // for the minor differs.
        String majorVersion = innerVersion.split("-")[0];
        String minorVersion = CommonDiamondProperty.getInstance().getMultiDiskDeploymentBaseMinorVersion();

        String fullVersion = majorVersion + "-" + minorVersion;
        validateInnerVersion(fullVersion);
        return fullVersion;
    }

    public static String convertToLargeSpecVersion(String innerVersion) {
        String majorVersion = innerVersion.split("-")[0];
        String minorVersion = CommonDiamondProperty.getInstance().getLargeSpecDeploymentBaseMinorVersion();

        String fullVersion = majorVersion + "-" + minorVersion;
        validateInnerVersion(fullVersion);
        return fullVersion;
    }

    public static String convertToCompactSupportedVersion(String innerVersion) {

        String majorVersion = innerVersion.split("-")[0];

        String minorVersion = CommonDiamondProperty.getInstance().getCompactRecommendedMinorVersion();

        String fullVersion = majorVersion + "-" + minorVersion;
        validateInnerVersion(fullVersion);
        return fullVersion;
    }

    public static String convertToTieredStoreSupportedVersion(String innerVersion) {
        String majorVersion = innerVersion.split("-")[0];
        String minorVersion = CommonDiamondProperty.getInstance().getTieredStoreMinorVersion();

        String fullVersion = majorVersion + "-" + minorVersion;
        validateInnerVersion(fullVersion);
        return fullVersion;
    }

    public static String convertInnerVersionToOpenSourceVersion(String innerVersion){
        validateInnerVersion(innerVersion);
        String majorVersion = innerVersion.split("-")[0];
        if(majorVersion.contains("0.10.2")) {
            return EXPOSED_VERSION_0_10;
        }else if(majorVersion.contains("2.2.0")) {
            return EXPOSED_VERSION_2_2;
        }else {
            return majorVersion.substring(2);
        }
    }

}
