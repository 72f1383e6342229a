package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Stand-in of the Bukkit API's event about one player.
 */
public abstract class PlayerEvent {

    private final Player player;

    public PlayerEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return this.player;
    }

}
