/*
 * Maps serverless instance spec names to a row of capacity figures: bandwidth, disk per node,
 * tiered storage per node, CPU, memory, topic quota, a byte limit and a node count. The per-spec
 * getters read a row through getOrDefault with an all-zero fallback row, so an unknown spec yields
 * 0 rather than null or an error. getTotalDiskSize and getTieredStoreSize multiply a per-node
 * figure by the node count. isServerless tests whether a spec is in the table, while the spec type
 * methods work through the SERVERLESS enum constant.
 */
package com.alibaba.kafka.open.constant;

import com.alibaba.kafka.open.enums.InstanceSpecTypeEnum;

import java.beans.ConstructorProperties;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ServerlessType {

    private static class TypeConf {
        int ioMax;
        int ioMaxRead;
        int ioMaxWrite;
        int diskSizePerNode;
        int tieredStoreSize;
        int cpu;
        int mem;
        int topicQuota;
        double maxByteLimitM;
        int maxNodeSize;

        /**
         * ConstructorProperties records the parameter names in order, so tools that rebuild an
         * object from named properties can map each one to its argument.
         */
        @ConstructorProperties({"ioMax", "ioMaxRead", "ioMaxWrite", "diskSizePerNode", "tieredStoreSize", "cpu", "mem", "topicQuota", "maxByteLimitM", "maxNodeSize"})
        public TypeConf(int ioMax, int ioMaxRead, int ioMaxWrite, int diskSizePerNode, int tieredStoreSize, int cpu, int mem, int topicQuota, double maxByteLimitM, int maxNodeSize) {
            this.ioMax = ioMax;
            this.ioMaxRead = ioMaxRead;
            this.ioMaxWrite = ioMaxWrite;
            this.diskSizePerNode = diskSizePerNode;
            this.tieredStoreSize = tieredStoreSize;
            this.cpu = cpu;
            this.mem = mem;
            this.topicQuota = topicQuota;
            this.maxByteLimitM = maxByteLimitM;
            this.maxNodeSize = maxNodeSize;
        }
    }

    /**
     * Fallback row with every field zero, returned by getOrDefault for any spec not in the table.
     */
    static TypeConf defConf = new TypeConf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

    private static final InstanceSpecTypeEnum SPEC_TYPE_SERVERLESS = InstanceSpecTypeEnum.SERVERLESS;

    /**
     * In every row the total, read and write figures are equal. For 2xlarge, total disk is 512 ×
     * 12 = 6144 and tiered storage is 4096 × 12 = 49152.
     */
    private static Map<String, TypeConf> typeConfigs = new HashMap<String, TypeConf>() {
        {
            // .xlarge
            put("alikafka.serverless.xlarge", new TypeConf(125, 125, 125, 256, 1024, 2, 8, 500, 13.5, 12));

            // .2xlarge
            put("alikafka.serverless.2xlarge", new TypeConf(420, 420, 420, 512, 4096, 4, 16, 1000, 40, 12));

            // .4xlarge
            put("alikafka.serverless.4xlarge", new TypeConf(1400, 1400, 1400, 1024, 8192, 8, 32, 2000, 100, 20));
        }
    };

    public static Set<String> getAllTypes() {
        return ServerlessType.typeConfigs.keySet();
    }

    public static int getIoMax(String ioMaxSpec) {
        return ServerlessType.typeConfigs.getOrDefault(ioMaxSpec, defConf).ioMax;
    }

    public static int getIoMaxRead(String ioMaxSpec) {
        return ServerlessType.typeConfigs.getOrDefault(ioMaxSpec, defConf).ioMaxRead;
    }

    public static int getIoMaxWrite(String ioMaxSpec) {
        return ServerlessType.typeConfigs.getOrDefault(ioMaxSpec, defConf).ioMaxWrite;
    }

    /**
     * Returns a boxed Integer built from an int product. For 4xlarge this is 1024 × 20 = 20480,
     * and an unknown spec gives 0 × 0 = 0.
     */
    public static Integer getTotalDiskSize(String ioMaxSpec) {
        return getDiskPerNode(ioMaxSpec) * getMaxNodeSize(ioMaxSpec);
    }

    public static int getDiskPerNode(String ioMaxSpec) {
        return ServerlessType.typeConfigs.getOrDefault(ioMaxSpec, defConf).diskSizePerNode;
    }

    /**
     * Fetches the row once and multiplies per-node tiered size by node count, for example xlarge
     * gives 1024 × 12 = 12288.
     */
    public static int getTieredStoreSize(String ioMaxSpec) {
        TypeConf conf = ServerlessType.typeConfigs.getOrDefault(ioMaxSpec, defConf);
        return conf.tieredStoreSize * conf.maxNodeSize;
    }

    public static int getTopicQuota(String ioMaxSpec) {
        return ServerlessType.typeConfigs.getOrDefault(ioMaxSpec, defConf).topicQuota;
    }

    /**
     * The only fractional figure in a row; xlarge gives 13.5 and an unknown spec 0.0.
     */
    public static double getMaxByteLimitM(String ioMaxSpec) {
        return ServerlessType.typeConfigs.getOrDefault(ioMaxSpec, defConf).maxByteLimitM;
    }

    public static int getMaxNodeSize(String ioMaxSpec) {
        return ServerlessType.typeConfigs.getOrDefault(ioMaxSpec, defConf).maxNodeSize;
    }

    public static int getCpu(String ioMaxSpec) {
        return ServerlessType.typeConfigs.getOrDefault(ioMaxSpec, defConf).cpu;
    }

    public static int getMem(String ioMaxSpec) {
        return ServerlessType.typeConfigs.getOrDefault(ioMaxSpec, defConf).mem;
    }

    /**
     * Fixed at 3 whatever the spec, below every maxNodeSize in the table (12 or 20).
     */
    public static int getMinClusterSize() {
        return 3;
    }

    /**
     * getOrDefault with a null default acts like get, so this is true only for a spec present in
     * the table; unknown or null specs give false.
     */
    public static boolean isServerless(String ioMaxSpec) {
        return ServerlessType.typeConfigs.getOrDefault(ioMaxSpec, null) != null;
    }

    /**
     * equals is called on the enum's name rather than on specType, so a null specType is compared,
     * not dereferenced.
     */
    public static boolean isServerlessSpecType(String specType) {
        return SPEC_TYPE_SERVERLESS.getName().equals(specType);
    }

    public static InstanceSpecTypeEnum getSpecType() {
        return SPEC_TYPE_SERVERLESS;
    }
}
