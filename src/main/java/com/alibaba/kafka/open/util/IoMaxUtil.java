/*
 * Translates instance spec names into their ioMax, read and write limits and the instance type
 * each spec may be used with, and maps numeric ioMax values back to spec names. A static block
 * fills three tables once, when the class loads. ioMax2Value holds the limits per name,
 * ioMaxSpecifyMap maps an ioMax string back to a general spec name, and largeSpecIoMaxSpec lists
 * the large specs. Every method after that only reads these tables. The three getters ending in
 * "New" need a name already accepted by isIoMaxSpecValidNew, while getIoMaxRead and getIoMaxWrite
 * make that check themselves and fall back to a caller value. Other helpers convert between legacy
 * colon-separated values and "hr" names, and swap the "hw"/"hr" prefix to match an instance type.
 */
package com.alibaba.kafka.open.util;

import com.alibaba.kafka.open.constant.HighReadType;
import com.alibaba.kafka.open.constant.LocalDiskType;
import com.alibaba.kafka.open.constant.ServerlessType;
import com.alibaba.kafka.open.diamond.CommonDiamondProperty;
import com.alibaba.kafka.open.enums.InstanceSpecTypeEnum;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * iomax 规格名称与实际 ioMax 数值之间的转换工具
 */
public class IoMaxUtil {
    /**
     * The smallest spec, with all limits at 2. Its entry names NORMAL as its type rather than
     * null, so isIoMaxSpecValid accepts it for NORMAL instances only.
     */
    public static final String TEST_INSTANCE_IO_MAX_SPEC = "alikafka.hw.test";
    
    /**
     * Immutable apart from specType, which is also only set in the constructor.
     * getIoMaxValueBySpecific reads the ioMax field directly instead of calling the getter.
     */
    static class IoMaxInteger {
        /**
         * 该规格支持的实例类型，
         * 当该字段为null时， 表示NORMAL或PROFESSIONAL
         */
        private InstanceSpecTypeEnum specType;
        private final int            ioMax;
        private final int            ioMaxRead;
        private final int            ioMaxWrite;
        
        public IoMaxInteger(InstanceSpecTypeEnum specType, int ioMax, int ioMaxRead,
                            int ioMaxWrite) {
            this.specType = specType;
            this.ioMax = ioMax;
            this.ioMaxRead = ioMaxRead;
            this.ioMaxWrite = ioMaxWrite;
        }
        
        public InstanceSpecTypeEnum getSpecType() {
            return specType;
        }
        
        public int getIoMax() {
            return ioMax;
        }
        
        public int getIoMaxRead() {
            return ioMaxRead;
        }
        
        public int getIoMaxWrite() {
            return ioMaxWrite;
        }
    }
    
    /**
     * iomax规格和实际值 之间的对应关系
     */
    private static Map<String, IoMaxInteger> ioMax2Value             = new HashMap<>();
    /**
     * Exact names that isLargeSpec reports as large: the "hw2" and "hr2" names from 220xlarge up
     * to 1000xlarge.
     */
    private static Set<String>               largeSpecIoMaxSpec      = new HashSet<>();
    /**
     * Keys are ioMax values written as decimal strings, and values are only "hw" and "hw2" names.
     * Test, local disk, serverless and high-read specs therefore cannot be found by number here.
     */
    private static Map<String, String>       ioMaxSpecifyMap         = new HashMap<>();
    
    static {
        // 最小的测试规格
        ioMax2Value.put(TEST_INSTANCE_IO_MAX_SPEC,
            new IoMaxInteger(InstanceSpecTypeEnum.NORMAL, 2, 2, 2));
        
        // For the general specs the three limits are equal and reach the type check as null. The
        // number in the name times ten gives ioMax, so "alikafka.hw.6xlarge" gives 60 and
        // "alikafka.hw2.220xlarge" gives 2200.
        ioMax2Value.put("alikafka.hw.xlarge", new IoMaxInteger(null, 10, 10, 10));
        
        ioMax2Value.put("alikafka.hw.2xlarge", new IoMaxInteger(null, 20, 20, 20));
        ioMax2Value.put("alikafka.hw.3xlarge", new IoMaxInteger(null, 30, 30, 30));
        ioMax2Value.put("alikafka.hw.6xlarge", new IoMaxInteger(null, 60, 60, 60));
        ioMax2Value.put("alikafka.hw.9xlarge", new IoMaxInteger(null, 90, 90, 90));
        ioMax2Value.put("alikafka.hw.12xlarge", new IoMaxInteger(null, 120, 120, 120));
        ioMax2Value.put("alikafka.hw.16xlarge", new IoMaxInteger(null, 160, 160, 160));
        ioMax2Value.put("alikafka.hw.20xlarge", new IoMaxInteger(null, 200, 200, 200));
        ioMax2Value.put("alikafka.hw.25xlarge", new IoMaxInteger(null, 250, 250, 250));
        ioMax2Value.put("alikafka.hw.30xlarge", new IoMaxInteger(null, 300, 300, 300));
        ioMax2Value.put("alikafka.hw.40xlarge", new IoMaxInteger(null, 400, 400, 400));
        ioMax2Value.put("alikafka.hw.50xlarge", new IoMaxInteger(null, 500, 500, 500));
        ioMax2Value.put("alikafka.hw.60xlarge", new IoMaxInteger(null, 600, 600, 600));
        ioMax2Value.put("alikafka.hw.80xlarge", new IoMaxInteger(null, 800, 800, 800));
        ioMax2Value.put("alikafka.hw.100xlarge", new IoMaxInteger(null, 1000, 1000, 1000));
        ioMax2Value.put("alikafka.hw.120xlarge", new IoMaxInteger(null, 1200, 1200, 1200));
        ioMax2Value.put("alikafka.hw.150xlarge", new IoMaxInteger(null, 1500, 1500, 1500));
        ioMax2Value.put("alikafka.hw.180xlarge", new IoMaxInteger(null, 1800, 1800, 1800));
        ioMax2Value.put("alikafka.hw.200xlarge", new IoMaxInteger(null, 2000, 2000, 2000));
        
        // 大规格
        ioMax2Value.put("alikafka.hw2.220xlarge", new IoMaxInteger(null, 2200, 2200, 2200));
        ioMax2Value.put("alikafka.hw2.300xlarge", new IoMaxInteger(null, 3000, 3000, 3000));
        ioMax2Value.put("alikafka.hw2.400xlarge", new IoMaxInteger(null, 4000, 4000, 4000));
        ioMax2Value.put("alikafka.hw2.500xlarge", new IoMaxInteger(null, 5000, 5000, 5000));
        ioMax2Value.put("alikafka.hw2.600xlarge", new IoMaxInteger(null, 6000, 6000, 6000));
        ioMax2Value.put("alikafka.hw2.700xlarge", new IoMaxInteger(null, 7000, 7000, 7000));
        ioMax2Value.put("alikafka.hw2.800xlarge", new IoMaxInteger(null, 8000, 8000, 8000));
        ioMax2Value.put("alikafka.hw2.900xlarge", new IoMaxInteger(null, 9000, 9000, 9000));
        ioMax2Value.put("alikafka.hw2.1000xlarge", new IoMaxInteger(null, 10000, 10000, 10000));
        
        // 本地盘规格
        for (String localType : LocalDiskType.getAllTypes()) {
            // Each local disk entry uses the type from LocalDiskType.getSpecType(), and its write
            // limit also serves as the entry's ioMax. HashMap.put replaces an existing key, so if
            // a name from these loops matches an earlier entry, the later put wins.
            ioMax2Value.put(localType,
                new IoMaxInteger(LocalDiskType.getSpecType(), LocalDiskType.getIoMaxWrite(localType),
                    LocalDiskType.getIoMaxRead(localType), LocalDiskType.getIoMaxWrite(localType)));
        }
        
        //无服务器版本
        for (String serverlessType : ServerlessType.getAllTypes()) {
            // Serverless entries take all three limits from ServerlessType and all share the one
            // type from ServerlessType.getSpecType().
            ioMax2Value
                .put(serverlessType,
                    new IoMaxInteger(ServerlessType.getSpecType(),
                        ServerlessType.getIoMax(serverlessType),
                        ServerlessType.getIoMaxRead(serverlessType),
                        ServerlessType.getIoMaxWrite(serverlessType)));
        }

        // Tying these entries to PROFESSIONAL_FOR_HIGH_READ means isIoMaxSpecValid accepts them
        // only for that instance type.
        for (String highReadType : HighReadType.getAllTypes()) {
            ioMax2Value.put(highReadType,
                    new IoMaxInteger(InstanceSpecTypeEnum.PROFESSIONAL_FOR_HIGH_READ, HighReadType.getIoMax(highReadType),
                            HighReadType.getIoMaxRead(highReadType),
                            HighReadType.getIoMaxWrite(highReadType)));
        }
        
        // ioMax 数值到规格名称的映射
        ioMaxSpecifyMap.put("10", "alikafka.hw.xlarge");
        ioMaxSpecifyMap.put("20", "alikafka.hw.2xlarge");
        
        ioMaxSpecifyMap.put("30", "alikafka.hw.3xlarge");
        ioMaxSpecifyMap.put("60", "alikafka.hw.6xlarge");
        ioMaxSpecifyMap.put("90", "alikafka.hw.9xlarge");
        ioMaxSpecifyMap.put("120", "alikafka.hw.12xlarge");
        ioMaxSpecifyMap.put("160", "alikafka.hw.16xlarge");
        ioMaxSpecifyMap.put("200", "alikafka.hw.20xlarge");
        ioMaxSpecifyMap.put("250", "alikafka.hw.25xlarge");
        ioMaxSpecifyMap.put("300", "alikafka.hw.30xlarge");
        ioMaxSpecifyMap.put("400", "alikafka.hw.40xlarge");
        ioMaxSpecifyMap.put("500", "alikafka.hw.50xlarge");
        ioMaxSpecifyMap.put("600", "alikafka.hw.60xlarge");
        ioMaxSpecifyMap.put("800", "alikafka.hw.80xlarge");
        ioMaxSpecifyMap.put("1000", "alikafka.hw.100xlarge");
        ioMaxSpecifyMap.put("1200", "alikafka.hw.120xlarge");
        ioMaxSpecifyMap.put("1500", "alikafka.hw.150xlarge");
        ioMaxSpecifyMap.put("1800", "alikafka.hw.180xlarge");
        ioMaxSpecifyMap.put("2000", "alikafka.hw.200xlarge");
        ioMaxSpecifyMap.put("2200", "alikafka.hw2.220xlarge");
        ioMaxSpecifyMap.put("3000", "alikafka.hw2.300xlarge");
        ioMaxSpecifyMap.put("4000", "alikafka.hw2.400xlarge");
        ioMaxSpecifyMap.put("5000", "alikafka.hw2.500xlarge");
        ioMaxSpecifyMap.put("6000", "alikafka.hw2.600xlarge");
        ioMaxSpecifyMap.put("7000", "alikafka.hw2.700xlarge");
        ioMaxSpecifyMap.put("8000", "alikafka.hw2.800xlarge");
        ioMaxSpecifyMap.put("9000", "alikafka.hw2.900xlarge");
        ioMaxSpecifyMap.put("10000", "alikafka.hw2.1000xlarge");
        
        // 大规格集合
        largeSpecIoMaxSpec.add("alikafka.hw2.220xlarge");
        largeSpecIoMaxSpec.add("alikafka.hw2.300xlarge");
        largeSpecIoMaxSpec.add("alikafka.hw2.400xlarge");
        largeSpecIoMaxSpec.add("alikafka.hw2.500xlarge");
        largeSpecIoMaxSpec.add("alikafka.hw2.600xlarge");
        largeSpecIoMaxSpec.add("alikafka.hw2.700xlarge");
        largeSpecIoMaxSpec.add("alikafka.hw2.800xlarge");
        largeSpecIoMaxSpec.add("alikafka.hw2.900xlarge");
        largeSpecIoMaxSpec.add("alikafka.hw2.1000xlarge");
        
        // The "hr2" names are only added to the large set. None of the fixed puts above adds them
        // to ioMax2Value.
        largeSpecIoMaxSpec.add("alikafka.hr2.220xlarge");
        largeSpecIoMaxSpec.add("alikafka.hr2.300xlarge");
        largeSpecIoMaxSpec.add("alikafka.hr2.400xlarge");
        largeSpecIoMaxSpec.add("alikafka.hr2.500xlarge");
        largeSpecIoMaxSpec.add("alikafka.hr2.600xlarge");
        largeSpecIoMaxSpec.add("alikafka.hr2.700xlarge");
        largeSpecIoMaxSpec.add("alikafka.hr2.800xlarge");
        largeSpecIoMaxSpec.add("alikafka.hr2.900xlarge");
        largeSpecIoMaxSpec.add("alikafka.hr2.1000xlarge");
    }
    
    /**
     * 判断一个规格是不是大规格
     *
     * @param ioMaxSpec iomax 规格，可能是无效的规格
     * @return
     */
    public static boolean isLargeSpec(String ioMaxSpec) {
        // Exact, case-sensitive match. null or an unknown name gives false.
        return largeSpecIoMaxSpec.contains(ioMaxSpec);
    }
    
    // 将旧的公共专业版规格值转换为对应的规格名称
    public static String changeToCompatibleIoMaxSpec(String ioMaxSpecFromCommonBuy) {
        // Inverse of the legacy branch in getIoMaxValueForCommonBuy: "50:10" becomes
        // "alikafka.hr.2xlarge". Any other input, including null, is returned unchanged.
        if ("50:10".equals(ioMaxSpecFromCommonBuy)) {
            return "alikafka.hr.2xlarge";
        } else if ("75:15".equals(ioMaxSpecFromCommonBuy)) {
            return "alikafka.hr.3xlarge";
        } else if ("150:30".equals(ioMaxSpecFromCommonBuy)) {
            return "alikafka.hr.6xlarge";
        }
        return ioMaxSpecFromCommonBuy;
    }
    
    /**
     * 判断ioMaxSpec是否是有效的，在自定义的map中存在
     *
     * @param ioMaxSpecific
     * @return
     */
    public static boolean isIoMaxSpecValidNew(String ioMaxSpecific) {
        // A name counts as valid only if it has an entry. null gives false because no null key is
        // ever stored.
        return ioMax2Value.getOrDefault(ioMaxSpecific, null) != null;
    }
    
    /**
     * An unknown name makes get return null, and the call then throws NullPointerException. The
     * two getters below behave the same way.
     */
    public static int getIoMaxNew(String ioMaxSpec) {
        return ioMax2Value.get(ioMaxSpec).getIoMax();
    }
    
    public static int getIoMaxReadNew(String ioMaxSpec) {
        return ioMax2Value.get(ioMaxSpec).getIoMaxRead();
    }
    
    public static int getIoMaxWriteNew(String ioMaxSpec) {
        return ioMax2Value.get(ioMaxSpec).getIoMaxWrite();
    }
    
    /**
     * 根据iomax 获取特定的 iomax的spec名称
     *
     * @param ioMax
     * @param instanceSpecTypeEnum 仅支持公共版和专业版
     * @return
     */
    public static String getIoMaxSpecificByIoMax(Integer ioMax,
                                                 InstanceSpecTypeEnum instanceSpecTypeEnum) {
        // 过滤出公共和专业版
        if (InstanceSpecTypeEnum.NORMAL != instanceSpecTypeEnum
            && InstanceSpecTypeEnum.PROFESSIONAL != instanceSpecTypeEnum) {
            return null;
        }
        // ioMax + "" turns 60 into "60", which gives "alikafka.hw.6xlarge". A value not in the
        // table, such as 70, returns null, and a null ioMax becomes "null", which also finds
        // nothing.
        return ioMaxSpecifyMap.getOrDefault(ioMax + "", null);
    }
    
    /**
     * 专为公共专业版使用，输入的是新版本的名称，输出的是老版本的名称
     */
    public static String getIoMaxValueForCommonBuy(String ioMaxSpec) {
        // 当开关开启了，全部使用新的"alikafka.hr.2xlarge" 这种
        if (!CommonDiamondProperty.getInstance().isUseNewIoMaxSpecType()) {
            // With the switch off, the three "hr" names go back to legacy values, so
            // "alikafka.hr.3xlarge" gives "75:15". With it on, they fall through. They are not
            // values of ioMaxSpecifyMap, so they come back unchanged.
            if ("alikafka.hr.2xlarge".equals(ioMaxSpec)) {
                return "50:10";
            } else if ("alikafka.hr.3xlarge".equals(ioMaxSpec)) {
                return "75:15";
            } else if ("alikafka.hr.6xlarge".equals(ioMaxSpec)) {
                return "150:30";
            }
        }
        // 规格在映射中时返回对应的 ioMax 数值，否则直接使用原来的
        if (ioMaxSpecifyMap.values().contains(ioMaxSpec)) {
            // Every value of ioMaxSpecifyMap also has an ioMax2Value entry, so this get finds one.
            // For example, "alikafka.hw2.300xlarge" gives "3000". values().contains scans the
            // whole map on each call.
            return String.valueOf(ioMax2Value.get(ioMaxSpec).getIoMax());
        }
        return ioMaxSpec;
    }
    
    /**
     * 测试ioMaxSpec 是否有效
     *
     * @param ioMaxSpec
     * @param specType 实例类型
     * @return
     */
    public static boolean isIoMaxSpecValid(String ioMaxSpec, InstanceSpecTypeEnum specType) {
        // An unknown name is rejected whatever the type.
        IoMaxInteger info = ioMax2Value.getOrDefault(ioMaxSpec, null);
        if (info == null) {
            return false;
        }
        // 未指定类型的规格只支持公共版和专业版
        if (info.getSpecType() == null) {
            // For example, "alikafka.hw.xlarge" with PROFESSIONAL gives true, and with
            // PROFESSIONAL_FOR_HIGH_READ gives false.
            return specType == InstanceSpecTypeEnum.NORMAL
                   || specType == InstanceSpecTypeEnum.PROFESSIONAL;
        }
        // Typed entries need an exact match. The test spec, typed NORMAL, is rejected for
        // PROFESSIONAL.
        return specType == info.getSpecType();
        
    }
    
    /**
     * 根据ioMaxSpecific 返回对应的ioMax，
     * 如果有规格，就返回规格的ioMax，否则把数值转换为int返回
     *
     * @param ioMaxSpecific
     * @return
     */
    public static Integer getIoMaxValueBySpecific(String ioMaxSpecific) {
        IoMaxInteger ioMaxInteger = ioMax2Value.get(ioMaxSpecific);
        if (null != ioMaxInteger) {
            return ioMaxInteger.ioMax;
        }
        // A name with no entry is parsed as a decimal number, so "600" gives 600. null or a
        // non-numeric unknown name throws NumberFormatException.
        return Integer.parseInt(ioMaxSpecific);
    }
    
    /**
     * 如果ioMaxSpec有效，则从规格映射里面获取ioMaxRead，否则直接返回之前的ioMax
     *
     * @param ioMaxSpec
     * @param ioMax
     * @return
     */
    public static Integer getIoMaxRead(String ioMaxSpec, Integer ioMax) {
        // A valid spec's stored read limit wins. Otherwise the caller's ioMax is returned as
        // given, which may be null.
        if (isIoMaxSpecValidNew(ioMaxSpec)) {
            return getIoMaxReadNew(ioMaxSpec);
        }
        return ioMax;
    }
    
    /**
     * Same rule as getIoMaxRead, using the stored write limit.
     */
    public static Integer getIoMaxWrite(String ioMaxSpec, Integer ioMax) {
        if (isIoMaxSpecValidNew(ioMaxSpec)) {
            return getIoMaxWriteNew(ioMaxSpec);
        }
        return ioMax;
    }
    
    public static String getTestInstanceIoMaxSpec() {
        return TEST_INSTANCE_IO_MAX_SPEC;
    }
    
    /**
     * 判断某一个ioMaxSpec 是否是最小的那个测试规格
     *
     * @param ioMaxSpec
     * @return
     */
    public static boolean isTestInstance(String ioMaxSpec) {
        // Calling equals on the constant makes a null argument simply return false.
        return TEST_INSTANCE_IO_MAX_SPEC.equals(ioMaxSpec);
    }

    /**
     * Makes the prefix fit the instance type. For PROFESSIONAL_FOR_HIGH_READ,
     * "alikafka.hw.6xlarge" becomes "alikafka.hr.6xlarge". For any other type, including null,
     * "alikafka.hr.6xlarge" becomes "alikafka.hw.6xlarge". The prefixes end in a dot, so
     * "hw2"/"hr2" names never match and are left alone. null or empty input is returned unchanged.
     */
    public static String fixIoMaxSpec(String ioMaxSpec, InstanceSpecTypeEnum curSpecType) {
        String retIoMaxSpec = ioMaxSpec;
        try {
            final String hw_prefix = "alikafka.hw.";
            final String hr_prefix = "alikafka.hr.";
            if (!StringUtils.isEmpty(ioMaxSpec)) {
                if (InstanceSpecTypeEnum.PROFESSIONAL_FOR_HIGH_READ.equals(curSpecType)) {
                    if (ioMaxSpec.startsWith(hw_prefix)) {
                        retIoMaxSpec = hr_prefix + ioMaxSpec.substring(hw_prefix.length());
                    }
                } else {
                    if (ioMaxSpec.startsWith(hr_prefix)) {
                        retIoMaxSpec = hw_prefix + ioMaxSpec.substring(hr_prefix.length());
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            // keep the original ioMaxSpec
            retIoMaxSpec = ioMaxSpec;
        }
        return retIoMaxSpec;
    }
    
}
