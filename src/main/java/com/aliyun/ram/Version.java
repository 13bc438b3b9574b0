package com.aliyun.ram;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The SDK's release, written into sdk-version.properties from the pom's version at build time.
 */
public class Version {
    private static final String SDK_RELEASE = load();

    public static String getSdkRelease() {
        return SDK_RELEASE;
    }

    private static String load() {
        Properties properties = new Properties();
        try (InputStream in = Version.class.getResourceAsStream("sdk-version.properties")) {
            if (in != null) {
                properties.load(in);
            }
        } catch (IOException e) {
            // An unreadable file reads as an unknown release, as a missing one does.
        }
        return properties.getProperty("sdk.release", "unknown");
    }
}
