/*
 * Keeps enabled plug-ins by name and listeners, calling listeners' public @EventHandler methods by
 * reflection.
 */
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in of the Bukkit API's plugin manager: enabled plug-ins and event listeners.
 */
public class PluginManager {

    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();

    public void enablePlugin(JavaPlugin plugin) {
        plugin.onEnable();
        this.plugins.put(plugin.getName(), plugin);
    }

    public void disablePlugins() {
        for (JavaPlugin plugin : this.plugins.values())
            plugin.onDisable();
        this.plugins.clear();
    }

    public boolean isPluginEnabled(String name) {
        return this.plugins.containsKey(name);
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Ignores the plug-in, unlike Bukkit; listeners outlive disablePlugins.
        this.listeners.add(listener);
    }

    /**
     * Calls each @EventHandler method that takes this event. A failure is printed.
     */
    public void callEvent(Object event) {
        for (Listener listener : this.listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
