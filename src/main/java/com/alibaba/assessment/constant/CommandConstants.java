package com.alibaba.assessment.constant;

/**
 * Shell commands the assessment runs on the source cluster's machine. Where Kafka is installed is
 * read once, from the system property kafka.home or else the environment variable KAFKA_HOME
 * (default: the working folder); it is the installation, holding libs/ and config/, or the folder
 * that holds the kafka_*.jar itself.
 */
public class CommandConstants {

    private static final String KAFKA_HOME = System.getProperty("kafka.home",
            System.getenv("KAFKA_HOME") == null ? "." : System.getenv("KAFKA_HOME"));

    /**
     * Prints the offsets.retention.minutes that config/server.properties sets, such as 10080, and
     * nothing when it sets none.
     */
    public static final String GET_OFFSET_INFO_COMMAND = "grep '^offsets.retention.minutes=' '" + KAFKA_HOME
            + "/config/server.properties' 2>/dev/null | tail -1 | cut -d= -f2 | tr -d ' \\r'";

    /**
     * Prints one line per CPU.
     */
    public static final String GET_CPU_INFO_COMMAND = "grep '^processor' /proc/cpuinfo";

    /**
     * Prints the total memory with its unit, such as 16777216kB.
     */
    public static final String GET_MEMORY_INFO_COMMAND = "awk '/^MemTotal:/ {print $2 $3}' /proc/meminfo";

    /**
     * Prints the Kafka jar's path relative to KAFKA_HOME, such as libs/kafka_2.13-3.9.1.jar, so no
     * dash in the folders above it reaches the version parse.
     */
    public static final String GET_KAFKA_VERSION_COMMAND = "cd '" + KAFKA_HOME
            + "' 2>/dev/null && ls libs/kafka_*.jar kafka_*.jar 2>/dev/null | head -1";
}
