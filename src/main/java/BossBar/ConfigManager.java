/*
 * Reads config.yml and Bar1.yml to Bar6.yml from the plugin data folder and saves missing defaults
 * back to each file. It then turns every enabled bar file into static or animated bars in the
 * single shared Bar. Only players outside disabled worlds get bars, and only those with the
 * permission when the permission check is on. load rebuilds everything for all online players.
 * loadBars does the same for one player. Both go through loadBossBar, which reads one bar file
 * from disk on each call.
 */
package BossBar;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class ConfigManager {

    /**
     * Created once here. Other classes reach it through getBar.
     */
    private Bar bar;
    private FileConfiguration fileConfiguration;

    private boolean permissionEnabled;
    private String permission;

    public ConfigManager() {
        this.bar = new Bar();

        // These hold until load reads the real values a few lines later.
        this.permissionEnabled = false;
        this.permission = "";

        load();
    }

    public void load() {
        // Old bars are removed while the maps still hold them. setAnimatedBar appends frames, so
        // without the reset every reload would duplicate them.
        this.bar.destroy();
        this.bar.clear();
        File config = new File(Main.getInstance().getDataFolder(), "config.yml");
        this.fileConfiguration = YamlConfiguration.loadConfiguration(config);
        // With copyDefaults on, keys missing from the file get the addDefault values, and save
        // writes them to disk.
        this.fileConfiguration.options().copyDefaults(true);
        // The colour and style names are collected only to list them in each bar file's header.
        String colors = "";
        String styles = "";
        for (BarColor color : BarColor.values())
            colors = colors + color.name() + "\n";
        for (BarStyle style : BarStyle.values())
            styles = styles + style.name() + "\n";
        this.fileConfiguration.addDefault("BarsEnabled", Arrays.asList("Bar1", "Bar2", "Bar3", "Bar4", "Bar5", "Bar6"));
        this.fileConfiguration.addDefault("DisabledWorlds", Arrays.asList("ExampleWorldName"));
        this.fileConfiguration.addDefault("PermissionEnabled", false);
        this.fileConfiguration.addDefault("Permission", "simplebossbar.use");
        // Save then load writes the defaults to disk and reads the file back. On failure the trace
        // is printed and the values already in memory are used.
        try {
            this.fileConfiguration.save(config);
            this.fileConfiguration.load(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.permissionEnabled = this.fileConfiguration.getBoolean("PermissionEnabled");
        this.permission = this.fileConfiguration.getString("Permission");
        for (int i = 1; i <= 6; ++i) {
            File file = new File(Main.getInstance().getDataFolder(), "Bar" + i + ".yml");
            FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
            cfg.options().copyDefaults(true);
            // The header lists the constant names of BarColor and BarStyle, so users can see which
            // Color and Style values are valid.
            cfg.options().header("Available Color's:\n" + colors + "\nAvailable Style's:\n" + styles + "\n\n");
            cfg.addDefault("Title", "&aCustom Title");
            cfg.addDefault("Progress", 0.5D);
            cfg.addDefault("Color", "BLUE");
            cfg.addDefault("Style", "PROGRESS");
            cfg.addDefault("CreateFog", false);
            cfg.addDefault("DarkenSky", false);
            cfg.addDefault("PlayMusic", false);
            cfg.addDefault("AnimatedTextEnabled", false);
            cfg.addDefault("AnimatedTextDelay", 5);
            cfg.addDefault("AnimatedText", Arrays.asList("&aLine 1", "&bLine 2"));
            try {
                cfg.save(file);
                cfg.load(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // BarsEnabled entries must match "Bar" plus the number exactly, for example "Bar2".
            if (this.fileConfiguration.getStringList("BarsEnabled").contains("Bar" + i)) {
                getBar().destroy();
                List<String> disabledWorlds = this.fileConfiguration.getStringList("DisabledWorlds");
                for (Player player : Bukkit.getOnlinePlayers()) {
                    if (!disabledWorlds.contains(player.getWorld().getName()))
                        loadBossBar(player, i);
                }
            }
        }
        // Sending happens once, after all six files are loaded, so each player gets every enabled
        // bar together.
        List<String> disabledWorlds = this.fileConfiguration.getStringList("DisabledWorlds");
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (!disabledWorlds.contains(player.getWorld().getName()))
                getBar().sendBar(player);
        }
    }

    /**
     * Called on join and on world change. With the permission check on, a player without the
     * permission gets nothing loaded or sent.
     */
    public void loadBars(Player player) {
        if (this.permissionEnabled && !player.hasPermission(this.permission))
            return;

        for (int i = 1; i <= 6; ++i) {
            if (this.fileConfiguration.getStringList("BarsEnabled").contains("Bar" + i)) {
                List<String> disabledWorlds = this.fileConfiguration.getStringList("DisabledWorlds");
                if (!disabledWorlds.contains(player.getWorld().getName()))
                    loadBossBar(player, i);
            }
        }
        getBar().sendBar(player);
    }

    /**
     * The permission is checked here too because load calls this method directly. The file is read
     * fresh on each call, so edits take effect on the next load.
     */
    public void loadBossBar(Player player, int id) {
        if (this.permissionEnabled && !player.hasPermission(this.permission))
            return;

        File file = new File(Main.getInstance().getDataFolder(), "Bar" + id + ".yml");
        FileConfiguration fileConfiguration = YamlConfiguration.loadConfiguration(file);
        String text = ChatColor.translateAlternateColorCodes('&', fileConfiguration.getString("Title"));
        boolean animatedTextEnabled = fileConfiguration.getBoolean("AnimatedTextEnabled");
        int runningDelay = fileConfiguration.getInt("AnimatedTextDelay");
        // With animation, each AnimatedText line becomes one frame. Title is not used in this
        // branch, and PlayerBar turns & codes into colours for each line.
        if (animatedTextEnabled) {
            getBar().setAnimatedTextEnabled(id, runningDelay, animatedTextEnabled);
            for (String textData : fileConfiguration.getStringList("AnimatedText")) {
                getBar().setAnimatedBar(player, id, textData, fileConfiguration);
            }
        } else {
            // Marks the id as not animated so getBossBar returns the static bar. No timer starts
            // because the value is false.
            getBar().setAnimatedTextEnabled(id, 0, false);
            getBar().setDefaultBar(player, id, text, fileConfiguration);
        }
    }

    public Bar getBar() {
        return this.bar;
    }

}
