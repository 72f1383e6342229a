package me.clip.placeholderapi;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in of the PlaceholderAPI plug-in: it does nothing but be enabled.
 */
public class PlaceholderAPIPlugin extends JavaPlugin {
}
