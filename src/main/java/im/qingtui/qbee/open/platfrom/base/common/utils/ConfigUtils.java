/*
 * Loads the settings once, when the class is first used, and answers the lookups that give the API
 * address and the service credentials.
 */
package im.qingtui.qbee.open.platfrom.base.common.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * application.properties on the classpath; a system property of the same name wins.
 */
public class ConfigUtils {
    private static final Properties PROPERTIES = new Properties();

    static {
        try (InputStream in = ConfigUtils.class.getClassLoader().getResourceAsStream("application.properties")) {
            // A missing resource leaves the table empty, so lookups then see only system
            // properties and otherwise return null.
            if (in != null) {
                PROPERTIES.load(in);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String getValue(String key) {
        return System.getProperty(key, PROPERTIES.getProperty(key));
    }
}
