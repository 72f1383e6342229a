package org.bukkit.event;

/**
 * Stand-in of the Bukkit API's listener: its @EventHandler methods receive events.
 */
public interface Listener {
}
