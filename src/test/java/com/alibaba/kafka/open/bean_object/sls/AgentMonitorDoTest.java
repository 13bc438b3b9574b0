/*
 * Checks monitoring samples and a serverless bill record. A sample derives its node id from its
 * host name and refuses a host that names another instance. checkHasData reports whether a
 * record's values are filled in.
 */
package com.alibaba.kafka.open.bean_object.sls;

import com.alibaba.kafka.open.bean_object.serverless_charge.ServerlessBillBo;
import com.alibaba.kafka.open.exception.KafkaException;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class AgentMonitorDoTest {

    @Test
    public void sampleKnowsItsNodeAndWhetherItHasData() {
        InstanceHotStorageMonitorDo sample = new InstanceHotStorageMonitorDo();
        sample.setInstanceId("alikafka_post-cn-1");
        // With no host name, the node id is null and the sample has no data.
        assertNull(sample.getNodeId());
        assertFalse(sample.checkHasData());
        // The host name holds the sample's instance id followed by node number 12, as
        // dot-separated parts.
        sample.setHostName("broker.kafka.alikafka_post-cn-1.12.zone-a");
        // A value of zero counts as data, so the check is for a set value, not a positive one.
        sample.setHotStoreGb(0);
        assertEquals(Integer.valueOf(12), sample.getNodeId());
        assertTrue(sample.checkHasData());
        // toString renders JSON that includes the derived nodeId.
        assertTrue(sample.toString().contains("\"nodeId\":12"));
    }

    @Test
    public void hostOfAnotherInstanceIsRefused() {
        InstanceColdStorageMonitorDo sample = new InstanceColdStorageMonitorDo();
        sample.setInstanceId("alikafka_post-cn-1");
        // This host name carries a different instance id than the sample's, so getNodeId throws
        // KafkaException instead of returning 12.
        sample.setHostName("broker.kafka.alikafka_post-cn-2.12.zone-a");
        try {
            sample.getNodeId();
            fail("node of another instance accepted");
        } catch (Exception e) {
            assertTrue(e instanceof KafkaException);
        }
    }

    @Test
    public void billHasDataOnlyWhenComplete() {
        ServerlessBillBo bill = new ServerlessBillBo("i-1");
        // A bill with only its instance id has no data.
        assertFalse(bill.checkHasData());
        bill.setIoWriteMB(1L);
        bill.setIoReadMB(2L);
        // With all five usage fields set, the public-network value among them being zero, the bill
        // counts as having data.
        bill.setPubNetMbps(0L);
        bill.setStorageGb(1.5);
        bill.setPartitionNum(12);
        assertTrue(bill.checkHasData());
    }
}
