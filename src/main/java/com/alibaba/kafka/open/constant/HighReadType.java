/*
 * Maps high-read instance spec names to three bandwidth figures: a total, a read limit and a write
 * limit. The table is filled once when the class loads and holds one row per spec. Each static
 * getter looks a spec up and returns one field of its row, or 0 when the spec is absent.
 * getAllTypes exposes the set of spec names.
 */
package com.alibaba.kafka.open.constant;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 根据不同规格，返回不同的高读带宽
 */
public class HighReadType {

    /**
     * One row of the table; its fields are set in the constructor and only read afterward.
     */
    private static class TypeConf {
        int ioMax;
        int ioMaxRead;
        int ioMaxWrite;

        TypeConf(int ioMax, int ioMaxRead, int ioMaxWrite) {
            this.ioMax = ioMax;
            this.ioMaxRead = ioMaxRead;
            this.ioMaxWrite = ioMaxWrite;
        }
    }

    /**
     * Double-brace initialization: an anonymous HashMap subclass whose instance block adds each
     * row. In every row, write is half of total, and the number in the spec name is one tenth of
     * total. Read is 2.5 times total up to 6xlarge, twice total for 9xlarge and 12xlarge, and 1.5
     * times total from 16xlarge on. For example, 20xlarge gives 200 total, 300 read and 100 write.
     */
    private static Map<String, TypeConf> typeConfigs = new HashMap<String, TypeConf>() {
        {
            put("alikafka.hr.2xlarge", new TypeConf(20, 50, 10));
            put("alikafka.hr.3xlarge", new TypeConf(30, 75, 15));
            put("alikafka.hr.6xlarge", new TypeConf(60, 150, 30));
            put("alikafka.hr.9xlarge", new TypeConf(90, 180, 45));
            put("alikafka.hr.12xlarge", new TypeConf(120, 240, 60));
            put("alikafka.hr.16xlarge", new TypeConf(160, 240, 80));
            put("alikafka.hr.20xlarge", new TypeConf(200, 300, 100));
            put("alikafka.hr.25xlarge", new TypeConf(250, 375, 125));
            put("alikafka.hr.30xlarge", new TypeConf(300, 450, 150));
            put("alikafka.hr.60xlarge", new TypeConf(600, 900, 300));
            put("alikafka.hr.80xlarge", new TypeConf(800, 1200, 400));
            put("alikafka.hr.100xlarge", new TypeConf(1000, 1500, 500));
            put("alikafka.hr.120xlarge", new TypeConf(1200, 1800, 600));

            put("alikafka.hr.150xlarge", new TypeConf(1500, 2250, 750));
            put("alikafka.hr.180xlarge", new TypeConf(1800, 2700, 900));
            put("alikafka.hr.200xlarge", new TypeConf(2000, 3000, 1000));

            // The hr2 family keeps the same ratios, running from 220xlarge to 1000xlarge.
            put("alikafka.hr2.220xlarge", new TypeConf(2200, 3300, 1100));
            put("alikafka.hr2.300xlarge", new TypeConf(3000, 4500, 1500));
            put("alikafka.hr2.400xlarge", new TypeConf(4000, 6000, 2000));
            put("alikafka.hr2.500xlarge", new TypeConf(5000, 7500, 2500));
            put("alikafka.hr2.600xlarge", new TypeConf(6000, 9000, 3000));
            put("alikafka.hr2.700xlarge", new TypeConf(7000, 10500, 3500));
            put("alikafka.hr2.800xlarge", new TypeConf(8000, 12000, 4000));
            put("alikafka.hr2.900xlarge", new TypeConf(9000, 13500, 4500));
            put("alikafka.hr2.1000xlarge", new TypeConf(10000, 15000, 5000));
        }
    };

    /**
     * Returns the map's live key view rather than a copy, so removing a name from it removes that
     * spec from the table.
     */
    public static Set<String> getAllTypes() {
        return HighReadType.typeConfigs.keySet();
    }

    /**
     * Lookup is an exact, case-sensitive match. An unknown or null spec gives 0 rather than an
     * error, so 0 marks a spec not in the table.
     */
    public static int getIoMax(String ioMaxSpec) {
        TypeConf conf = HighReadType.typeConfigs.get(ioMaxSpec);
        if (conf == null) {
            return 0;
        }
        return conf.ioMax;
    }

    /**
     * Same lookup and 0 fallback as getIoMax, returning the read figure.
     */
    public static int getIoMaxRead(String ioMaxSpec) {
        TypeConf conf = HighReadType.typeConfigs.get(ioMaxSpec);
        if (conf == null) {
            return 0;
        }
        return conf.ioMaxRead;
    }

    /**
     * Same lookup and 0 fallback, returning the write figure.
     */
    public static int getIoMaxWrite(String ioMaxSpec) {
        TypeConf conf = HighReadType.typeConfigs.get(ioMaxSpec);
        if (conf == null) {
            return 0;
        }
        return conf.ioMaxWrite;
    }
}
