/*
 * Maps the four local-disk spec names to their read and write limits in a static table that is
 * filled once when the class loads. Lookups return 0 for an unknown spec. Further checks tell the
 * local-disk code 4 apart and match the openSourceForLocalDisk spec type. getAllTypes returns the
 * map's own key set view, so removing a spec from that set removes it from every lookup here.
 */
package com.alibaba.kafka.open.constant;

import com.alibaba.kafka.open.enums.InstanceSpecTypeEnum;
import com.alibaba.kafka.open.enums.KafkaDiskTypeEnum;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Read and write limits of the local-disk specs, which only the open-source local-disk edition
 * uses.
 */
public class LocalDiskType {

    /**
     * Limit pair for one spec. Every listed spec uses the same number for reading and writing, for
     * example 60 and 60 for 6xlarge.
     */
    private static class TypeConf {
        int ioMaxRead;
        int ioMaxWrite;

        TypeConf(int ioMaxRead, int ioMaxWrite) {
            this.ioMaxRead = ioMaxRead;
            this.ioMaxWrite = ioMaxWrite;
        }
    }

    private static final InstanceSpecTypeEnum SPEC_TYPE_LOCAL_DISK = InstanceSpecTypeEnum.OPEN_SOURCE_FOR_LOCAL_DISK;

    /**
     * Anonymous HashMap subclass filled in its instance initializer. Keys must match the spec name
     * exactly, including letter case, because get compares with equals.
     */
    private static Map<String, TypeConf> typeConfigs = new HashMap<String, TypeConf>() {
        {
            put("alikafka.ld.6xlarge", new TypeConf(60, 60));
            put("alikafka.ld.12xlarge", new TypeConf(120, 120));
            put("alikafka.ld.20xlarge", new TypeConf(200, 200));
            put("alikafka.ld.30xlarge", new TypeConf(300, 300));
        }
    };

    public static Set<String> getAllTypes() {
        return typeConfigs.keySet();
    }

    public static InstanceSpecTypeEnum getSpecType() {
        return SPEC_TYPE_LOCAL_DISK;
    }

    /**
     * Unknown or null spec returns 0, as does getIoMaxRead.
     */
    public static int getIoMaxWrite(String ioMaxSpec) {
        TypeConf conf = typeConfigs.get(ioMaxSpec);
        return conf == null ? 0 : conf.ioMaxWrite;
    }

    public static int getIoMaxRead(String ioMaxSpec) {
        TypeConf conf = typeConfigs.get(ioMaxSpec);
        return conf == null ? 0 : conf.ioMaxRead;
    }

    /**
     * A null disk type gives false.
     */
    public static boolean isLocalDisk(Integer diskType) {
        // The && short-circuit unboxes diskType only after the null check, so null gives false
        // instead of throwing. A diskType of 4 gives true.
        return diskType != null && diskType == KafkaDiskTypeEnum.LOCAL_DISK.getValue();
    }

    public static boolean isLocalDiskIoMaxSpec(String ioMaxSpec) {
        // The map holds no null key, so a null spec gives false here.
        return typeConfigs.containsKey(ioMaxSpec);
    }

    public static boolean isUseOpenSource(String specType) {
        // equals is called on the constant's name, so a null specType gives false instead of
        // throwing.
        return SPEC_TYPE_LOCAL_DISK.getName().equals(specType);
    }
}
