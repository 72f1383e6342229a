package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

/**
 * Stand-in of the Bukkit API's player.
 */
public interface Player extends CommandSender {

    String getName();

    World getWorld();

    boolean hasPermission(String permission);

}
