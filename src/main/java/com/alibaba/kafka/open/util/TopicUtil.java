/*
 * Helpers for Kafka topic handling: flag checks for ordered and connector-created topics, the
 * --replica-assignment argument built from a partition-to-replica map, sorting a topic's offset
 * table by partition, parsing a per-instance topic name length limit, and a running check based on
 * rebalance status. Both replica-assignment entry points run checkReplicaAssign first, which
 * requires the map's keys to be the partition indexes 0 to size-1, and then render the whole map
 * with assembleReplicaAssignString.
 */
package com.alibaba.kafka.open.util;

import com.alibaba.kafka.open.dataobject.TopicStatusDo;
import com.alibaba.kafka.open.enums.InstanceTopicRebalanceStatus;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang3.StringUtils;

public class TopicUtil {

    /**
     * Only orderType 1 means ordered; getOrderedType returns that same value.
     */
    public static boolean isOrderedTopic(int orderType) {
        return orderType == 1;
    }

    public static int getOrderedType() {
        return 1;
    }

    public static String getReplicaAssignStringForCreate(Map<Integer, List<Integer>> replicaAssignResult)
        throws Exception {

        checkReplicaAssign(replicaAssignResult);
        return assembleReplicaAssignString(replicaAssignResult);

    }

    public static String getReplicaAssignStringForAddPartition(Map<Integer, List<Integer>> replicaAssignResult, int addPartitionNum)
        throws Exception {

        checkReplicaAssign(replicaAssignResult);
        // A null map or a non-positive count yields an empty string; a null map also passes
        // checkReplicaAssign above, which returns early for it.
        if (null == replicaAssignResult || addPartitionNum <= 0) return "";

        // The map must hold more partitions than are being added: for example, adding 2 to a
        // 3-entry map passes, while adding 3 throws. The string still covers every entry in the
        // map.
        if (addPartitionNum >= replicaAssignResult.size()) {
            throw new Exception(String.format(
                "Internal error while add partition: add number is greater equals to replicaAssignResult size. "
                    + "AddPartitionNum:%d, replicaAssignResult:%s", addPartitionNum, replicaAssignResult));
        }

        return assembleReplicaAssignString(replicaAssignResult);

    }

    public static boolean isConnectorCreateTopic(int createType){
        // Only createType 1 marks a connector-created topic.
        return Objects.equals(1,createType);
    }

    private static String assembleReplicaAssignString(Map<Integer, List<Integer>> replicaAssignResult) {
        StringBuilder sb = new StringBuilder();
        if (replicaAssignResult != null && replicaAssignResult.size() > 0) {
            //noinspection SpellCheckingInspection
            sb.append(" --replica-assignment ");
            // Partitions appear in the map's iteration order. Example: {0:[1,2],1:[2,3]} gives "
            // --replica-assignment 1:2,2:3", with replicas joined by colons and partitions by
            // commas.
            for (Integer i : replicaAssignResult.keySet()) {
                List<Integer> replicas = replicaAssignResult.get(i);
                for (int j = 0; j < replicas.size(); j++) {
                    if (j > 0) {
                        sb.append(":");
                    }
                    sb.append(replicas.get(j));
                }
                sb.append(",");
            }
            // Drops the trailing comma left by the last partition.
            return sb.substring(0, sb.length() - 1);
        } else {
            return sb.toString();
        }
    }

    private static void checkReplicaAssign(Map<Integer, List<Integer>> replicaAssignResult) throws Exception {
        if (replicaAssignResult == null || replicaAssignResult.size() == 0) return;

        // Looks keys up as 0..size-1, so a map with a gap such as {0:[1],2:[3]} throws, because
        // get(1) is null; any empty replica list throws too.
        for (int i = 0; i < replicaAssignResult.size(); i++) {
            List<Integer> replicas = replicaAssignResult.get(i);
            if (null == replicas || 0 == replicas.size()) {
                throw new Exception("create kafka topic failed due to replicaAssignResult error, replicaAssignResult: "
                    + replicaAssignResult);
            }
        }
    }

    public static void sortOffsetTable(TopicStatusDo topicStatusDo) {
        if (topicStatusDo == null || topicStatusDo.getOffsetTable() == null) {
            return;
        }
        // Sorts the list in place, ascending by partition with null entries last, so the offset
        // table must be a modifiable list.
        Collections.sort(topicStatusDo.getOffsetTable(), (o1, o2) -> {
            // null元素排在最后
            if (o1 == null && o2 == null) {
                return 0;
            }
            if (o1 == null) {
                return 1;
            }
            if (o2 == null ) {
                return -1;
            }

            if(o1.getPartition() > o2.getPartition()){
                return 1;
            }

            return o1.getPartition() < o2.getPartition() ? -1 : 0;
        });
    }

    public static int parseTopicNameLimit(String instanceId, String topicNameLimitStr, boolean isLocal) {
        int defaultLimit = 64;
        AtomicInteger topicNameLimit = new AtomicInteger(defaultLimit);
        // Entries are separated by semicolons. A missing or empty string, or one that never
        // mentions the instance id, gives the default 64.
        if (StringUtils.isEmpty(topicNameLimitStr) || !topicNameLimitStr.contains(instanceId)) return topicNameLimit.get();
        // anyMatch stops at the first entry whose first colon field equals the instance id, even
        // if that entry sets no limit; entries that only contain the id as a substring are
        // skipped.
        Arrays.stream(topicNameLimitStr.split(";")).anyMatch(entry -> {
            if(!entry.contains(instanceId)) return false;
            String[] infoArr = entry.split(":");
            if (!instanceId.equals(infoArr[0])) return false;
            // 格式: "instanceId:100" 或 "instanceId:local-90:rmq-90"
            int len = infoArr.length;
            for (int i = 1; i < len; ++i) {
                String part = infoArr[i];
                if (null == part) continue;
                // A part without a hyphen is a plain limit for both cases; otherwise the part
                // applies only when its label matches, local when isLocal and rmq otherwise.
                // Example: "i1:local-90:rmq-80" gives 90 for local and 80 otherwise, and "i1:100"
                // gives 100 for both.
                if (!part.contains("-")) {
                    topicNameLimit.set(Integer.valueOf(part));
                    return true;
                }
                String[] splitArr = part.split("-");
                if((isLocal&&"local".equalsIgnoreCase(splitArr[0]))||(!isLocal&&"rmq".equalsIgnoreCase(splitArr[0]))){
                    topicNameLimit.set(Integer.valueOf(splitArr[1]));
                    return true;
                }
            }
            return true;
        });

        // A zero or negative parsed limit falls back to 64; a non-numeric limit throws
        // NumberFormatException out of this method.
        return topicNameLimit.get()>0?topicNameLimit.get():defaultLimit;
    }


    /**
     * 检测topic是否在运行中
     */
    public static boolean isTopicRunning(String status) {
        // Only the DOING_REBALANCE status counts as not running; null or any other status, known
        // or not, returns true.
        if (InstanceTopicRebalanceStatus.DOING_REBALANCE.getValue().equals(status)) {
            return false;
        }
        return true;
    }

}
