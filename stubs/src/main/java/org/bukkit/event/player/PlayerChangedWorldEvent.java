package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Stand-in of the Bukkit API's event.
 */
public class PlayerChangedWorldEvent extends PlayerEvent {

    public PlayerChangedWorldEvent(Player player) {
        super(player);
    }

}
