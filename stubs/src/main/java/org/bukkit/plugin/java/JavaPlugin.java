package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;

/**
 * Stand-in of the Bukkit API's plug-in base class. The server names it after its plugin.yml.
 */
public abstract class JavaPlugin {

    private String name;
    private File dataFolder;

    public void init(String name, File dataFolder) {
        this.name = name;
        this.dataFolder = dataFolder;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public String getName() {
        return this.name;
    }

    public File getDataFolder() {
        return this.dataFolder;
    }

    public PluginCommand getCommand(String name) {
        return Bukkit.getServer().getCommand(name);
    }

}
