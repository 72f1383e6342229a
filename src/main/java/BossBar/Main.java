/*
 * Plugin entry point. onEnable wires the config, the command and the listener together, and
 * onDisable removes the bars from online players.
 */
package BossBar;

import BossBar.PlaceholderAPIHook.PlaceholderHandler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private static Main instance;
    private ConfigManager configManager;
    private PlaceholderHandler placeholderHandler;

    @Override
    public void onEnable() {
        // Set first, because ConfigManager and PlayerBar call getInstance while they are being
        // built.
        Main.instance = this;
        this.placeholderHandler = new PlaceholderHandler();
        // Built after the placeholder handler, because loading bars builds packets that use it.
        this.configManager = new ConfigManager();
        getCommand("simplebossbar").setExecutor(new Commands());
        Bukkit.getPluginManager().registerEvents(new PlayerManager(), this);
    }

    @Override
    public void onDisable() {
        this.configManager.getBar().destroy();
    }

    public static Main getInstance() {
        return Main.instance;
    }

    public ConfigManager getConfigManager() {
        return this.configManager;
    }

    public PlaceholderHandler getPlaceholderHandler() {
        return this.placeholderHandler;
    }

}
