package me.clip.placeholderapi;

import org.bukkit.entity.Player;

/**
 * Stand-in of PlaceholderAPI: knows the one placeholder %player_name%.
 */
public class PlaceholderAPI {

    public static String setPlaceholders(Player player, String text) {
        return text.replace("%player_name%", player.getName());
    }

}
