package BossBar.PlaceholderAPIHook;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Replaces placeholders through the PlaceholderAPI plug-in when it is enabled, and leaves the text
 * as written when it is not.
 */
public class PlaceholderHandler {

    public String replace(Player player, String text) {
        // Asked at each call, so the order in which the plug-ins load does not matter.
        if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI"))
            return PlaceholderAPI.setPlaceholders(player, text);
        return text;
    }

}
