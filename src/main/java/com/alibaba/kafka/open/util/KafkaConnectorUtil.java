/*
 * Static helpers for connector tasks. They build task and consumer-group names, split a container
 * image reference into warehouse, name and version on a task object, sleep without throwing on
 * interrupt, and build endpoint addresses for Function Compute and OSS from a region id. The two
 * region maps are filled once when the class loads and are only read afterwards.
 */
package com.alibaba.kafka.open.util;

import com.alibaba.kafka.open.dataobject.KafkaConnectorTaskDo;
import com.alibaba.kafka.open.enums.KafkaStatusEnum;
import com.alibaba.kafka.open.exception.KafkaException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;

public class KafkaConnectorUtil {

    private static final Logger        log  = OnsLoggerUtil.ONS_REST_LOGGER;

    private static final String        SYS_TASK_CG_PREFIX = "connect-";

    private static final String        SYS_ETL_TASK_CG_PREFIX = "etl-";

    /**
     * The first placeholder takes the uid and the second the region, as getFcEndPoint passes them.
     */
    private static final String        FC_INTERNAL_ENDPOINT_FMT = "%s.%s-internal.fc.aliyuncs.com";

    private static final String        OSS_DEFAULT_ENDPOINT = "oss.aliyuncs.com";

    /**
     * Double-brace initialisation fills an anonymous HashMap subclass once, keyed by region id.
     */
    private static final Map<String, String>    OSS_PUB_ENDPOINT = new HashMap<String, String>(){{
        put("cn-hangzhou", "oss-cn-hangzhou.aliyuncs.com");
        put("cn-shanghai", "oss-cn-shanghai.aliyuncs.com");
        put("cn-shenzhen", "oss-cn-shenzhen.aliyuncs.com");
        put("cn-heyuan", "oss-cn-heyuan.aliyuncs.com");
        put("cn-qingdao", "oss-cn-qingdao.aliyuncs.com");
        put("cn-beijing", "oss-cn-beijing.aliyuncs.com");
        put("cn-zhangjiakou", "oss-cn-zhangjiakou.aliyuncs.com");
        put("cn-huhehaote", "oss-cn-huhehaote.aliyuncs.com");
        put("cn-chengdu", "oss-cn-chengdu.aliyuncs.com");
        put("cn-hongkong", "oss-cn-hongkong.aliyuncs.com");
        put("ap-southeast-1", "oss-ap-southeast-1.aliyuncs.com");
        put("ap-southeast-2", "oss-ap-southeast-2.aliyuncs.com");
        put("ap-southeast-3", "oss-ap-southeast-3.aliyuncs.com");
        put("ap-southeast-5", "oss-ap-southeast-5.aliyuncs.com");
        put("ap-northeast-1", "oss-ap-northeast-1.aliyuncs.com");
        put("us-west-1", "oss-us-west-1.aliyuncs.com");
        put("us-east-1", "oss-us-east-1.aliyuncs.com");
        put("eu-central-1", "oss-eu-central-1.aliyuncs.com");
        put("eu-west-1", "oss-eu-west-1.aliyuncs.com");
        put("ap-south-1", "oss-ap-south-1.aliyuncs.com");
        put("me-east-1", "oss-me-east-1.aliyuncs.com");
        put("cn-wulanchabu", "oss-cn-wulanchabu.aliyuncs.com");
        put("cn-guangzhou", "oss-cn-guangzhou.aliyuncs.com");
    }};

    /**
     * Same region ids as the public map, each mapped to its "-internal" endpoint.
     * getRegionOSSEndpoint consults this map first.
     */
    private static final Map<String, String>    OSS_INNER_ENDPOINT = new HashMap<String, String>(){{
        put("cn-hangzhou", "oss-cn-hangzhou-internal.aliyuncs.com");
        put("cn-shanghai", "oss-cn-shanghai-internal.aliyuncs.com");
        put("cn-shenzhen", "oss-cn-shenzhen-internal.aliyuncs.com");
        put("cn-heyuan", "oss-cn-heyuan-internal.aliyuncs.com");
        put("cn-qingdao", "oss-cn-qingdao-internal.aliyuncs.com");
        put("cn-beijing", "oss-cn-beijing-internal.aliyuncs.com");
        put("cn-zhangjiakou", "oss-cn-zhangjiakou-internal.aliyuncs.com");
        put("cn-huhehaote", "oss-cn-huhehaote-internal.aliyuncs.com");
        put("cn-chengdu", "oss-cn-chengdu-internal.aliyuncs.com");
        put("cn-hongkong", "oss-cn-hongkong-internal.aliyuncs.com");
        put("ap-southeast-1", "oss-ap-southeast-1-internal.aliyuncs.com");
        put("ap-southeast-2", "oss-ap-southeast-2-internal.aliyuncs.com");
        put("ap-southeast-3", "oss-ap-southeast-3-internal.aliyuncs.com");
        put("ap-southeast-5", "oss-ap-southeast-5-internal.aliyuncs.com");
        put("ap-northeast-1", "oss-ap-northeast-1-internal.aliyuncs.com");
        put("us-west-1", "oss-us-west-1-internal.aliyuncs.com");
        put("us-east-1", "oss-us-east-1-internal.aliyuncs.com");
        put("eu-central-1", "oss-eu-central-1-internal.aliyuncs.com");
        put("eu-west-1", "oss-eu-west-1-internal.aliyuncs.com");
        put("ap-south-1", "oss-ap-south-1-internal.aliyuncs.com");
        put("me-east-1", "oss-me-east-1-internal.aliyuncs.com");
        put("cn-wulanchabu", "oss-cn-wulanchabu-internal.aliyuncs.com");
        put("cn-guangzhou", "oss-cn-guangzhou-internal.aliyuncs.com");
    }};

    public static String generateAskTaskName(String taskName) {
        // Appends "-" and the first eight characters of a random UUID, which are lowercase hex
        // digits ending just before the UUID's first hyphen. The result is nine characters longer
        // than taskName. Uniqueness is likely, not guaranteed.
        return taskName + "-" + UUID.randomUUID().toString().substring(0, 8);
    }

    public static String getTaskConsumerGroup(String taskName){
        // Plain concatenation, so "sink" gives "connect-sink" and a null name gives
        // "connect-null".
        return SYS_TASK_CG_PREFIX+taskName;
    }

    public static String getETLTaskConsumerGroup(String taskName){
        // Same pattern with the "etl-" prefix, so "sink" gives "etl-sink".
        return SYS_ETL_TASK_CG_PREFIX+taskName;
    }

    /**
     * The bean is changed only after the format check passes, so a rejected address leaves it
     * untouched. A null fullImageName throws NullPointerException from split before any check or
     * log.
     */
    public static void setImageInfo(String fullImageName, KafkaConnectorTaskDo bean) throws KafkaException {
        // Requires exactly one ':' and a '/' before it. A registry host with a port, a missing tag,
        // a trailing colon or a name without a warehouse is rejected.
        String[] nameAndVersion = fullImageName.split(":");
        if (nameAndVersion.length != 2 || !nameAndVersion[0].contains("/")) {
            log.error("Image address format error, imageName:{}", fullImageName);
            throw new KafkaException(KafkaStatusEnum.BIZ_CONNECTOR_TASK_IMAGE_ADDR_ERROR, "Image address format error");
        }
        bean.setImageVersion(nameAndVersion[1]);
        // The part before ':' is split at its last '/'. For example, "repo/ns/app:1.2" gives
        // warehouse "repo/ns", name "app", version "1.2".
        int pivot = nameAndVersion[0].lastIndexOf("/");
        bean.setImageWarehouse(nameAndVersion[0].substring(0, pivot));
        bean.setImageName(nameAndVersion[0].substring(pivot + 1));
    }

    /**
     * Returns normally whether the sleep completes or is interrupted. A negative timeMs makes
     * Thread.sleep throw IllegalArgumentException, which is not caught here.
     */
    public static void sleep(long timeMs){
        try {
            Thread.sleep(timeMs);
        } catch (InterruptedException e) {
            // An interrupt ends the sleep early and is logged. The thread's interrupt status is set
            // again, so the caller can still see it and stop.
            log.warn("Sleep exception, deatil:{}", e);
            Thread.currentThread().interrupt();
        }
    }

    public static String getFcEndPoint(String uid, String region, boolean isHttps) {
        // With uid "123" and region "cn-hangzhou", the host is
        // "123.cn-hangzhou-internal.fc.aliyuncs.com".
        String endpoint = String.format(FC_INTERNAL_ENDPOINT_FMT, uid, region);
        String protocol = isHttps ? "https" : "http";
        return protocol + "://" + endpoint;
    }

    public static String getRegionOSSEndpoint(String regionId){
        // For example, "cn-beijing" gives "oss-cn-beijing-internal.aliyuncs.com". An unlisted or
        // null region id matches no key and falls through to OSS_DEFAULT_ENDPOINT.
        if(OSS_INNER_ENDPOINT.containsKey(regionId)){
            return OSS_INNER_ENDPOINT.get(regionId);
        }
        if(OSS_PUB_ENDPOINT.containsKey(regionId)){
            return OSS_PUB_ENDPOINT.get(regionId);
        }
        return OSS_DEFAULT_ENDPOINT;
    }
}
