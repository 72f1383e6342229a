package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in of the Bukkit API's file configuration: top-level YAML keys with defaults. options()
 * returns the configuration itself.
 */
public class FileConfiguration {

    private Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private boolean copyDefaults;
    private String header;

    public FileConfiguration options() {
        return this;
    }

    public FileConfiguration copyDefaults(boolean copyDefaults) {
        this.copyDefaults = copyDefaults;
        return this;
    }

    public FileConfiguration header(String header) {
        this.header = header;
        return this;
    }

    public void addDefault(String path, Object value) {
        this.defaults.put(path, value);
    }

    /**
     * Writes the header as comment lines, then the values, creating missing folders.
     */
    public void save(File file) throws IOException {
        Map<String, Object> map = new LinkedHashMap<>(this.values);
        if (this.copyDefaults)
            this.defaults.forEach(map::putIfAbsent);
        StringBuilder text = new StringBuilder();
        if (this.header != null) {
            for (String line : this.header.split("\n"))
                text.append(("# " + line).trim()).append('\n');
            text.append('\n');
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        if (!map.isEmpty())
            text.append(new Yaml(options).dump(map));
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
    }

    @SuppressWarnings("unchecked")
    public void load(File file) throws IOException {
        Object map = new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // A top level that is neither empty nor a map gives no values here, whereas Bukkit throws
        // InvalidConfigurationException.
        this.values = map instanceof Map ? new LinkedHashMap<>((Map<String, Object>) map) : new LinkedHashMap<>();
    }

    /**
     * Paths are top-level keys only; Bukkit also follows dotted paths into nested sections.
     */
    private Object get(String path) {
        Object value = this.values.get(path);
        return value != null ? value : this.defaults.get(path);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public List<String> getStringList(String path) {
        Object value = get(path);
        List<String> list = new ArrayList<>();
        if (value instanceof List) {
            // Every item is turned into text, maps and lists included; Bukkit keeps only strings
            // and primitive wrappers and skips the rest.
            for (Object item : (List<?>) value)
                list.add(String.valueOf(item));
        }
        return list;
    }

}
