/*
 * Holds boss bar packets for each player under ids 1 to 6 and sends them to players. Each id is
 * either one static bar or a list of animated frames, both built as PlayerBar objects.
 * setAnimatedTextEnabled marks an id as animated and starts one repeating task for it. On each run
 * the task removes the player's bars, moves to the next frame, rebuilds every frame's packets and
 * sends again. getBossBar and removeBar read the same maps, so a frame index always points into
 * that player's frame list for the id. clear cancels the tasks and resets all maps.
 */
package BossBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class Bar {

    /**
     * Per id, whether animation is on. getBossBar and removeBar check it before they look at the
     * animated maps.
     */
    private Map<Integer, Boolean> animatedText = new HashMap<>();
    /**
     * Per id, seconds between frames. It is read only when the id's timer is first created.
     */
    private Map<Integer, Integer> runningDelay = new HashMap<>();
    /**
     * Per player, then per id, the index of the frame now shown in that player's frame list.
     */
    private Map<Player, Map<Integer, Integer>> runningId = new HashMap<>();
    /**
     * Frames are kept in the order they were appended.
     */
    private Map<Player, Map<Integer, List<PlayerBar>>> animatedPlayerBars = new HashMap<>();
    /**
     * One static bar per player and id. A later setDefaultBar call for the same id replaces it.
     */
    private Map<Player, Map<Integer, PlayerBar>> playerBars = new HashMap<>();
    /**
     * A key is added only when animation is switched on and no task exists yet, so a new delay
     * never restarts a task that is already running.
     */
    private Map<Integer, BukkitTask> bukkitTasks = new HashMap<>();

    /**
     * Sends only remove packets and leaves every map as it is, so a later sendBar shows the same
     * bars again.
     */
    public void destroy() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            removeBar(player);
        }
    }

    public void setDefaultBar(Player player, int id, String text, FileConfiguration fileConfiguration) {
        if (!this.playerBars.containsKey(player))
            this.playerBars.put(player, new HashMap<>());

        PlayerBar playerBar = new PlayerBar(player, fileConfiguration);
        playerBar.loadPackets(text);

        this.playerBars.get(player).put(id, playerBar);
    }

    /**
     * Each call appends one frame, so calling it once per text line builds the frames in line
     * order.
     */
    public void setAnimatedBar(Player player, int id, String text, FileConfiguration fileConfiguration) {
        if (!this.animatedPlayerBars.containsKey(player))
            this.animatedPlayerBars.put(player, new HashMap<>());

        if (!this.animatedPlayerBars.get(player).containsKey(id))
            this.animatedPlayerBars.get(player).put(id, new ArrayList<>());

        PlayerBar playerBar = new PlayerBar(player, fileConfiguration);
        playerBar.loadPackets(text);

        this.animatedPlayerBars.get(player).get(id).add(playerBar);
    }

    /**
     * When the id is animated, the current frame wins over any static bar. For example, index 1
     * for id 3 returns the second frame's spawn packet. Returns null when the player has neither
     * kind of bar.
     */
    public Object getBossBar(Player player, int id) {
        if (this.animatedText.containsKey(id) && this.animatedPlayerBars.containsKey(player) && this.runningId.containsKey(player) && this.animatedText.get(id)) {
            return this.animatedPlayerBars.get(player).get(id).get(this.runningId.get(player).get(id)).getSpawnPacket();
        }

        if (this.playerBars.containsKey(player) && this.playerBars.get(player).containsKey(id))
            return this.playerBars.get(player).get(id).getSpawnPacket();

        return null;
    }

    /**
     * Only players online at this moment get an index entry. putIfAbsent keeps an index that
     * already exists instead of resetting it to 0.
     */
    public void setAnimatedTextEnabled(int id, int delay, boolean value) {
        this.animatedText.put(id, value);
        this.runningDelay.put(id, delay);

        for (Player player : Bukkit.getOnlinePlayers()) {
            if (!this.runningId.containsKey(player))
                this.runningId.put(player, new HashMap<>());
            this.runningId.get(player).putIfAbsent(id, 0);
        }

        if (value && !this.bukkitTasks.containsKey(id)) {
            // One timer per animated id. The period is seconds times 20 ticks, so a delay of 5
            // fires every 100 ticks.
            this.bukkitTasks.put(id, new BukkitRunnable() {
                @Override
                public void run() {
                    for (Player player : Bukkit.getOnlinePlayers()) {
                        if (!Bar.this.animatedPlayerBars.containsKey(player) || !Bar.this.runningId.containsKey(player))
                            continue;

                        // Removal comes first because removeBar looks up the frame at the old
                        // index. The reload below also replaces each frame's remove packet, so the
                        // packet for the bar now visible would otherwise be lost.
                        removeBar(player);

                        int size = Bar.this.animatedPlayerBars.get(player).get(id).size();
                        int currentId = Bar.this.runningId.get(player).get(id);
                        // Wraps around. With 2 frames, index 1 becomes 2, and since 2 >= 2 it goes
                        // back to 0.
                        if (++currentId >= size)
                            currentId = 0;
                        Bar.this.runningId.get(player).put(id, currentId);

                        // Every id's frames are rebuilt, not only this id's, so each send uses
                        // freshly replaced placeholders.
                        for (List<PlayerBar> animatedPlayerBarList : Bar.this.animatedPlayerBars.get(player).values()) {
                            for (PlayerBar animatedPlayerBar : animatedPlayerBarList) {
                                animatedPlayerBar.reloadPackets();
                            }
                        }
                        // Sends all ids, static and animated, because removeBar above cleared all
                        // of them.
                        sendBar(player);
                    }
                }
            }.runTaskTimer(Main.getInstance(), 0, 20 * this.runningDelay.get(id)));
        }
    }

    public void sendBar(Player player) {
        // Ids are fixed at 1 to 6, matching the Bar1 to Bar6 files.
        for (int id = 1; id <= 6; ++id) {
            Object packet = getBossBar(player, id);

            if (packet != null)
                ReflectionUtil.sendPacket(player, packet);
        }
    }

    /**
     * Sends remove packets for the visible animated frame and the static bar of each id.
     */
    public void removeBar(Player player) {
        for (int id = 1; id <= 6; ++id) {
            if (this.animatedText.containsKey(id) && this.animatedPlayerBars.containsKey(player) && this.runningId.containsKey(player) && this.animatedText.get(id)) {
                Map<Integer, List<PlayerBar>> animatedBars = this.animatedPlayerBars.get(player);
                if (animatedBars.containsKey(id)) {
                    List<PlayerBar> frames = animatedBars.get(id);
                    if (this.runningId.get(player).containsKey(id)) {
                        Object removePacket = frames.get(this.runningId.get(player).get(id)).getRemovePacket();
                        if (removePacket != null)
                            ReflectionUtil.sendPacket(player, removePacket);
                    }
                }
            }

            // A static bar is removed even when the id is also animated, since both may be stored.
            if (this.playerBars.containsKey(player) && this.playerBars.get(player).containsKey(id)) {
                Object packet = this.playerBars.get(player).get(id).getRemovePacket();
                if (packet != null)
                    ReflectionUtil.sendPacket(player, packet);
            }
        }
    }

    /**
     * Drops all state without sending remove packets, and cancels the animation timers.
     */
    public void clear() {
        for (BukkitTask bukkitTask : this.bukkitTasks.values())
            bukkitTask.cancel();
        this.bukkitTasks = new HashMap<>();
        this.animatedPlayerBars = new HashMap<>();
        this.playerBars = new HashMap<>();
        this.animatedText = new HashMap<>();
        this.runningDelay = new HashMap<>();
        this.runningId = new HashMap<>();
    }

    /**
     * Only this player's entries are dropped. Per-id animation flags, delays and timers stay in
     * place for other players.
     */
    public void clearPlayer(Player player) {
        removeBar(player);

        if (this.animatedPlayerBars.containsKey(player))
            this.animatedPlayerBars.remove(player);
        if (this.playerBars.containsKey(player))
            this.playerBars.remove(player);
        if (this.runningId.containsKey(player))
            this.runningId.remove(player);
    }

}
