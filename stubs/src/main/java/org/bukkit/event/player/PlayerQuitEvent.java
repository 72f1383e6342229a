package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Stand-in of the Bukkit API's event.
 */
public class PlayerQuitEvent extends PlayerEvent {

    public PlayerQuitEvent(Player player) {
        super(player);
    }

}
