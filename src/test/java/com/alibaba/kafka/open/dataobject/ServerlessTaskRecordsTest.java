/*
 * Checks that serverless task records keep their config, broker status history, remapping context
 * and extras as JSON strings. These strings survive a fastjson round trip and are read back
 * through typed accessors. The update task test shows how a scale decision is stored, how the
 * in-use broker count is derived, and what a null decision does.
 */
package com.alibaba.kafka.open.dataobject;

import com.alibaba.fastjson.JSON;
import com.alibaba.kafka.open.bean_object.serverless_controller.BrokerStatus;
import com.alibaba.kafka.open.bean_object.serverless_controller.BrokerStatusHistory;
import com.alibaba.kafka.open.dataobject.remapping.RebalanceStatus;
import com.alibaba.kafka.open.dataobject.remapping.RemappingContext;
import com.alibaba.kafka.open.enums.ServerlessOperatorEnum;

import java.util.Collections;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ServerlessTaskRecordsTest {

    @Test
    public void taskKeepsItsPartsAsJson() {
        KafkaServerlessTaskDo task = new KafkaServerlessTaskDo();
        ServerlessConfig config = ServerlessConfig.newConf();
        config.setMaxNode(9);
        // The config is stored as its toString JSON.
        task.setConfig(config.toString());
        BrokerStatusHistory history = new BrokerStatusHistory();
        history.setCurStatus(BrokerStatus.LOGIC_STOP);
        // The history map is keyed by broker id 3.
        task.setBrokerStatusHistory(JSON.toJSONString(Collections.singletonMap(3, history)));
        RemappingContext context = new RemappingContext();
        context.setRebalanceStatus(RebalanceStatus.PRE_CHECK);
        // Only the part of toString before ",mem:" is stored, so once read back the context has a
        // null memContent.
        task.setRemappingCtx(context.toString().split(",mem:")[0]);
        // appendExt adds a key to the extra JSON.
        task.appendExt("reason", "scale");

        // Round trip through fastjson, as when a stored row is read.
        KafkaServerlessTaskDo stored = JSON.parseObject(JSON.toJSONString(task), KafkaServerlessTaskDo.class);
        assertEquals(Integer.valueOf(9), stored.configObject().getMaxNode());
        // minNode was never set, so 3 is a default that comes from newConf.
        assertEquals(Integer.valueOf(3), stored.configObject().getMinNode());
        assertEquals(BrokerStatus.LOGIC_STOP, stored.getBrokerStatusHistoryObj().get(3).getCurStatus());
        assertEquals(RebalanceStatus.PRE_CHECK, stored.getRemappingCtxObj().getRebalanceStatus());
        assertEquals("scale", stored.getExtByKey("reason"));
        assertNull(stored.getRemappingCtxObj().getMemContent());
    }

    @Test
    public void taskWithNullExtraTakesNewKeys() {
        KafkaServerlessTaskDo task = new KafkaServerlessTaskDo();
        // With extra set to null, appendExt still stores the key and getExtByKey reads it back.
        task.setExtra(null);
        task.appendExt("reason", "scale");
        assertEquals("scale", task.getExtByKey("reason"));
    }

    @Test
    public void updateTaskTakesScanDecision() {
        ServerlessUpdateTaskDo task = new ServerlessUpdateTaskDo();
        task.setDeploySize(6);
        task.setReadonlySize(2);
        ServerlessUpdateDataDo decision = new ServerlessUpdateDataDo();
        decision.setToNodeSize(8);
        decision.setOperator(ServerlessOperatorEnum.EXPAND);
        // storeTaskData copies the target node size and the operator from the decision.
        task.storeTaskData(decision);
        assertEquals(8, task.getToNodeSize());
        assertEquals(ServerlessOperatorEnum.EXPAND, task.getOperator());
        // Brokers in use are the deploy size minus the read-only size: 6-2=4.
        assertEquals(4, task.getUsingBrokerSize());
        // The first increment returns 1.
        assertEquals(Integer.valueOf(1), task.incFailCount());
        // A null decision resets the operator to NONE.
        task.storeTaskData(null);
        assertEquals(ServerlessOperatorEnum.NONE, task.getOperator());
    }
}
