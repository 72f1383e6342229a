package org.bukkit;

import java.util.Collection;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/**
 * Stand-in of the Bukkit API's entry point: hands on to the one running stand-in server.
 */
public final class Bukkit {

    private static CraftServer server;

    public static void setServer(CraftServer server) {
        Bukkit.server = server;
    }

    public static CraftServer getServer() {
        return Bukkit.server;
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return Bukkit.server.players.values();
    }

    public static PluginManager getPluginManager() {
        return Bukkit.server.getPluginManager();
    }

}
