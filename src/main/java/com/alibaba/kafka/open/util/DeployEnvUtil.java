/*
 * Filters Kafka instances by the deployment environment tag stored in their instanceExt.
 * filterByEnv and isCurrEnvInstance apply the same rules. pre_production keeps only instances
 * tagged pre_production, production keeps instances tagged production or untagged, and any other
 * environment keeps everything. Environment name constants and a host name lookup sit alongside.
 */
package com.alibaba.kafka.open.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.kafka.open.dataobject.KafkaInstanceDo;
import com.alibaba.kafka.open.dataobject.KafkaInstanceExt;

import java.net.InetAddress;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

public class DeployEnvUtil {

    static final Logger log = OnsLoggerUtil.ONS_REST_LOGGER;

    public static final String DAILY_TEST = "daily_test";

    public static final String PRE_PRODUCTION = "pre_production";

    public static final String PRODUCTION = "production";

    /**
     * An empty or unrecognized deployEnv returns the given list itself, while the two filtered
     * cases build new lists.
     */
    public static List<KafkaInstanceDo> filterByEnv(String deployEnv, List<KafkaInstanceDo> kafkaInstanceDos) {
        if (StringUtils.isEmpty(deployEnv)) {
            return kafkaInstanceDos;
        }
        if (Objects.equals(deployEnv, PRE_PRODUCTION)) {
            return Simples.of(kafkaInstanceDos).stream()
                .filter(kafkaInstanceDo -> instanceIsPreProduction(kafkaInstanceDo.getInstanceExt()))
                .collect(Collectors.toList());
        } else if (Objects.equals(deployEnv, PRODUCTION)) {
            return Simples.of(kafkaInstanceDos).stream()
                .filter(kafkaInstanceDo -> instanceIsProduction(kafkaInstanceDo.getInstanceExt()))
                .collect(Collectors.toList());
        }
        return kafkaInstanceDos;
    }

    /**
     * Null arguments log an error and return false, whereas an empty or unknown environment name
     * falls to default and returns true.
     */
    public static boolean isCurrEnvInstance(String deployEnv, KafkaInstanceDo kafkaInstanceDo) {
        if (deployEnv == null || kafkaInstanceDo == null) {
            log.error("Should not invoke here, deployEnv:{}, kafkaInstanceDo:{}", deployEnv, JSON.toJSONString(kafkaInstanceDo));
            return false;
        }
        switch (deployEnv) {
            case DeployEnvUtil.PRE_PRODUCTION:
                return DeployEnvUtil.instanceIsPreProduction(kafkaInstanceDo.getInstanceExt());
            case DeployEnvUtil.PRODUCTION:
                return instanceIsProduction(kafkaInstanceDo.getInstanceExt());
            default:
                return true;
        }
    }

    private static boolean instanceIsProduction(String instanceExt) {
        // An unreadable or empty ext falls back to a fresh KafkaInstanceExt, whose tag this code
        // treats as empty.
        String deployEnv = KafkaInstanceExt.toObject(instanceExt)
            .orElse(KafkaInstanceExt.create())
            .findDeployEvnValue();
        if (StringUtils.isEmpty(deployEnv)) {
            //线上也要看到未打标的实例
            return true;
        }
        return Objects.equals(deployEnv, PRODUCTION);
    }

    /**
     * Untagged instances return false here, so a pre_production view hides them while a production
     * view shows them.
     */
    public static boolean instanceIsPreProduction(String instanceExt) {
        String deployEnv = KafkaInstanceExt.toObject(instanceExt)
            .orElse(KafkaInstanceExt.create())
            .findDeployEvnValue();
        return Objects.equals(deployEnv, PRE_PRODUCTION);
    }

    public static boolean isDailyTestEnv(String deployEnv) {
        return DAILY_TEST.equals(deployEnv);
    }

    /**
     * Any failure, including Errors, returns the fixed placeholder "unknow.host" instead of
     * propagating.
     */
    public static String getHostName() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (Throwable e) {
            return "unknow.host";
        }
    }

}
