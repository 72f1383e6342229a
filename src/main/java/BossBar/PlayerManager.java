/*
 * Ties player events to the bars. Join builds and shows bars. Quit and kick send remove packets
 * but keep the stored bars.
 */
package BossBar;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerManager implements Listener {

    @EventHandler
    public void join(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        Main.getInstance().getConfigManager().loadBars(p);
    }

    @EventHandler
    public void quit(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        Main.getInstance().getConfigManager().getBar().removeBar(p);
    }

    @EventHandler
    public void kick(PlayerKickEvent e) {
        Player p = e.getPlayer();
        Main.getInstance().getConfigManager().getBar().removeBar(p);
    }

    /**
     * Dropping the player's state before reloading makes the disabled-world check run again for
     * the new world.
     */
    @EventHandler
    public void changeWorld(PlayerChangedWorldEvent e) {
        Player p = e.getPlayer();
        Main.getInstance().getConfigManager().getBar().clearPlayer(p);
        Main.getInstance().getConfigManager().loadBars(p);
    }

}
