package com.alibaba.kafka.open.dataobject;

import lombok.Data;

/**
 * The VIP endpoints of an instance, shown on its detail page.
 */
@Data
public class KafkaInstanceVipInfo {
    private String endPoint;
    private String sslEndPoint;
}
