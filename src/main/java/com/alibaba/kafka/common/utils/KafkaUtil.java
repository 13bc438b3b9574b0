/*
 * Kafka helpers for a broker host: picking a coordinator node for a group, parsing a
 * pipe-delimited metrics table into nested maps, and reading the Kafka version from a properties
 * file through a blocking shell call with a 3-second limit.
 */
package com.alibaba.kafka.common.utils;

import com.alibaba.kafka.common.dataobject.MetricInfoDO;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * kafka utils
 *
 */
public class KafkaUtil {
    private static final Logger log = LoggerFactory.getLogger(KafkaUtil.class);

    /**
     * Prints the lines that mention "version" from the properties file, dropping any line that
     * contains '#'.
     */
    private static final String CMD = "grep version /home/admin/KafkaProxy/gradle.properties|grep -v '#'";

    /**
     * Picks a partition from the group id hash modulo the map size and returns the first node
     * listed under that partition's string key. With 3 entries and a hash of 7, partition 1 is
     * chosen and the first element of the list under "1" is returned. Null arguments give 0, and a
     * missing entry gives 101.
     */
    public static long calculateGroupCoordinatorPartition(String groupId, Map<String, List<Integer>> innerTopicPartiton) {

        if (null == groupId || null == innerTopicPartiton) {
            log.error("groupId={} or innerTopicPartiton={} is null", groupId, innerTopicPartiton);
            return 0;
        }

        int partition = Math.abs(groupId.hashCode()) % innerTopicPartiton.size();

        partition = Math.max(0, Math.min(partition, innerTopicPartiton.size()));

        List<Integer> nodeList = innerTopicPartiton.get(String.valueOf(partition));
        if (null != nodeList && null != nodeList.get(0)) {
            return nodeList.get(0);
        }

        return 101;
    }

    /**
     * Separator and header rows are skipped. A "|Type: " row opens a new section named by the text
     * after "Type: ", and each other piped row becomes one MetricInfoDO keyed
     * "objectName:attribute" in the current section. Any exception stops parsing, and the maps
     * gathered so far are returned.
     */
    public static Map<String/* bean name */, Map<String/* objectName:attribute */, MetricInfoDO>> parseMetricInfo(String table) {
        Map<String, Map<String, MetricInfoDO>> result = new HashMap<>();
        try {
            BufferedReader br = new BufferedReader(new StringReader(table));
            String line;
            String curKey = "";
            while ((line = br.readLine()) != null) {
                if (line.contains("------------------------------")) {
                    continue;
                }
                if (line.contains("|ObjectName") && line.contains("ErrorMsg|")) {
                    continue;
                }
                if (line.contains("|Type: ")) {
                    String cells[] = line.split("\\|");
                    // The substring(6) call drops the six characters of "Type: ".
                    curKey = cells[1].substring(6).trim();
                    result.put(curKey, new HashMap<>());
                    continue;
                }
                if (line.contains("|")) {
                    String cells[] = line.split("\\|");
                    String columns[] = cells[1].split("\\s+");
                    String objectName = "";
                    String attributeName = "";
                    String value = "";
                    String errorCode = "";
                    String errorMsg = "";
                    // A row with fewer than five columns keeps empty strings for the missing
                    // trailing fields, because the index exception is swallowed.
                    try {
                        objectName = columns[0];
                        attributeName = columns[1];
                        value = columns[2];
                        errorCode = columns[3];
                        errorMsg = columns[4];
                    } catch (Exception e) {
                    }
                    MetricInfoDO metricInfoDO = new MetricInfoDO();
                    metricInfoDO.setObjectName(objectName);
                    metricInfoDO.setAttributeName(attributeName);
                    metricInfoDO.setValue(value);
                    metricInfoDO.setErrorCode(errorCode);
                    metricInfoDO.setErrorMsg(errorMsg);
                    result.get(curKey).put(objectName + ":" + attributeName, metricInfoDO);
                }
            }
        } catch (Exception e) {
            log.error("parseMetricInfo exception, str: {}", table, e);
        }
        return result;
    }

    public static boolean is2XVersion() {
        // The comparison is between strings, not numbers. "2".compareTo("2.2.0") is negative, so
        // this returns true, while "0.10.2" gives false.
        return "2".compareTo(getKafkaVersion()) < 0;
    }

    public static String getKafkaVersion() {
        String result = Shells.shell().execSync(CMD, "/home/admin", 3);
        if (null == result) {
            return null;
        }

        String version = "0.10.2";
        try {
            // For a line such as "version=2.2.0-5.1.0" this gives "2.2.0". Output with no '='
            // throws, so the default "0.10.2" is kept.
            version = result.trim().split("=")[1].split("-")[0];
        } catch (Exception e) {
            log.error("parse kafka version={} error", result, e);
        }

        return version;
    }

    public static String getInnerVersion() {
        String result = Shells.shell().execSync(CMD, "/home/admin", 3);
        if (null == result) {
            return null;
        }

        String version = "5.0.0";
        try {
            // For "version=2.2.0-5.1.0" this takes the text after the first '-', giving "5.1.0".
            // Without a '-', the default "5.0.0" is returned.
            version = result.trim().split("-")[1];
        } catch (Exception e) {
            log.error("parse inner version={} error", result, e);
        }

        return version;
    }
}
