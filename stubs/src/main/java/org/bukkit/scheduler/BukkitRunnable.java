package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in of the Bukkit API's runnable that schedules itself on the server's ticks.
 */
public abstract class BukkitRunnable implements Runnable {

    /**
     * Runs first after delay ticks (0: on the next tick), then every period ticks.
     */
    public BukkitTask runTaskTimer(JavaPlugin plugin, long delay, long period) {
        return Bukkit.getServer().schedule(this, Math.max(delay, 1), Math.max(period, 1));
    }

}
