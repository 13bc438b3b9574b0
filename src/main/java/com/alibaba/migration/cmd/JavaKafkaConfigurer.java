package com.alibaba.migration.cmd;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the kafka.properties file that describes the source cluster.
 */
public class JavaKafkaConfigurer {

    private static final String JAAS_CONFIG = "java.security.auth.login.config";

    /**
     * Points the JVM at the JAAS file that the properties name, so a SASL client can log in. A file
     * that names no JAAS file leaves SASL unconfigured.
     */
    public static void configureSasl(String path) {
        String jaasConfig = getKafkaProperties(path).getProperty(JAAS_CONFIG);
        if (jaasConfig != null && !jaasConfig.trim().isEmpty()) {
            System.setProperty(JAAS_CONFIG, jaasConfig.trim());
        }
    }

    /**
     * Loads the properties file at path; a file that cannot be read fails with its path in the
     * message.
     */
    public static Properties getKafkaProperties(String path) {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read kafka properties file " + path + ": " + e.getMessage(), e);
        }
        return properties;
    }
}
