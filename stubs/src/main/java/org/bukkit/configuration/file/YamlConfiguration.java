package org.bukkit.configuration.file;

import java.io.File;

/**
 * Stand-in of the Bukkit API's YAML configuration.
 */
public class YamlConfiguration extends FileConfiguration {

    /**
     * Empty when the file is missing. A failed load is printed.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration configuration = new YamlConfiguration();
        if (file.exists()) {
            try {
                configuration.load(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return configuration;
    }

}
