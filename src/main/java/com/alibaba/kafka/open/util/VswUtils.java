/*
 * Helpers for switch network data that pull the address out of a CIDR block or the first octet out
 * of an IPv4 address. Malformed input is logged and raised as a KafkaException with
 * BIZ_GET_VSW_CIDR_ERROR.
 */
package com.alibaba.kafka.open.util;

import com.alibaba.kafka.open.enums.KafkaStatusEnum;
import com.alibaba.kafka.open.exception.KafkaException;

import org.slf4j.Logger;

public class VswUtils {

    private static final Logger log = OnsLoggerUtil.ONS_REST_LOGGER;


    public static String getIPFromCidrBlock(String cidrBlock) throws KafkaException {

        String[] ipAndPrefix = cidrBlock.split("/");
        if(ipAndPrefix.length == 2 && ParamCheckUtil.checkIPAddress(ipAndPrefix[0])) {
            return ipAndPrefix[0];
        }
        String errorMsg = "CidrBlock format error, current value:" + cidrBlock;
        log.error(errorMsg);
        throw new KafkaException(KafkaStatusEnum.BIZ_GET_VSW_CIDR_ERROR,
                errorMsg);
    }

    /**
     * 获取IP的前缀网段，例如：10
     *
     * @param ip
     *            传递进来的IP地址
     * @return 该IP的前缀网段
     */
    public static String getIpSub(String ip) throws KafkaException {
        if (ip == null) {
            String errorMsg = "Ip is null";
            log.error(errorMsg);
            throw new KafkaException(KafkaStatusEnum.BIZ_GET_VSW_CIDR_ERROR,
                    "Ip is null");
        }

        // The dot is escaped because split takes a regex, and trailing empty parts are dropped, so
        // 10.0.0. yields three parts and is rejected.
        String[] octets = ip.split("\\.");

        if (octets.length != 4) {
            String errorMsg = "Ip format error, current value:" + ip;
            log.error(errorMsg);
            throw new KafkaException(KafkaStatusEnum.BIZ_GET_VSW_CIDR_ERROR,
                    errorMsg);
        }
        return octets[0];
    }
}
