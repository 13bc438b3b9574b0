package com.alibaba.kafka.open.dataobject;

import com.alibaba.kafka.open.enums.ServerlessOperatorEnum;

import lombok.Data;

/**
 * What one serverless scan decided: the target node count and the action to take.
 */
@Data
public class ServerlessUpdateDataDo {
    private int toNodeSize;
    private ServerlessOperatorEnum operator;
}
