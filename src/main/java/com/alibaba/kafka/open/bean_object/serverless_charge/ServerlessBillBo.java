/*
 * Carries one instance's billable serverless usage: traffic and bandwidth as Long values, storage
 * as a Double, and the partition count. checkHasData hands the object to Tools, and @SneakyThrows
 * lets any checked exception escape undeclared.
 */
package com.alibaba.kafka.open.bean_object.serverless_charge;

import com.alibaba.kafka.open.util.Tools;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.SneakyThrows;
import lombok.ToString;

// 某个实例的serverless计费用量
@Getter
@Setter
@ToString
@NoArgsConstructor
public class ServerlessBillBo {

    private String instanceId;

    private Long ioWriteMB;

    private Long ioReadMB;

    private Long pubNetMbps;

    private Double storageGb;

    private Integer partitionNum;

    @SneakyThrows
    public boolean checkHasData() {
        return Tools.checkDeclaredFieldNotNull(this);
    }

    public ServerlessBillBo(String instanceId) {
        this.instanceId = instanceId;
    }
}
