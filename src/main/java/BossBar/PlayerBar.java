/*
 * Wraps one boss bar for one player. Through reflection on server classes, it builds a bar object
 * from a title and from the colour, style, progress and flags in a bar file. It keeps an ADD
 * packet and a REMOVE packet for that bar. The class and constructor lookups are shared through
 * static fields and done once for all instances. reloadPackets replaces both packets together, so
 * the pair always refers to the same bar object.
 */
package BossBar;

import java.lang.reflect.Constructor;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class PlayerBar {

    private static Class<?> chatSerializer = null;
    private static Constructor serverBuildConstructor = null;
    private static boolean initialized;

    private Player player;
    private FileConfiguration fileConfiguration;
    private Object spawnPacket;
    private Object removePacket;
    private String style;
    private String color;
    private String text;

    public PlayerBar(Player player, FileConfiguration fileConfiguration) {
        // Tried again on each construction until it succeeds. On failure the trace is printed.
        if (!PlayerBar.initialized) {
            try {
                PlayerBar.chatSerializer = ReflectionUtil.getNMSClass("IChatBaseComponent$ChatSerializer");
                PlayerBar.serverBuildConstructor = ReflectionUtil.getNMSClass("BossBattleServer").getConstructor(ReflectionUtil.getNMSClass("IChatBaseComponent"), ReflectionUtil.getNMSClass("BossBattle$BarColor"), ReflectionUtil.getNMSClass("BossBattle$BarStyle"));
                PlayerBar.initialized = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.player = player;
        this.fileConfiguration = fileConfiguration;
        // Style and colour are read only once, at construction. Progress and the flags are read
        // again on each reload.
        this.style = fileConfiguration.getString("Style");
        this.color = fileConfiguration.getString("Color");
    }

    public PlayerBar loadPackets(String text) {
        this.text = text;
        reloadPackets();
        return this;
    }

    /**
     * The text gets placeholders replaced, & codes turned into colours, then backslashes and
     * quotes escaped to form a JSON string. Backslashes are escaped first so the backslash added
     * before a quote is not doubled. For example, a"b becomes a\"b.
     */
    public void reloadPackets() {
        try {
            Object bossBattle = PlayerBar.serverBuildConstructor.newInstance(PlayerBar.chatSerializer.getMethod("a", String.class).invoke(null,
                    "{\"text\": \"" + ChatColor.translateAlternateColorCodes('&', Main.getInstance().getPlaceholderHandler().replace(this.player, this.text)).replace("\\", "\\\\").replace("\"", "\\\"") + "\"}"),
                    ReflectionUtil.getEnum(ReflectionUtil.nmsVer() + "BossBattle$BarColor." + this.color), ReflectionUtil.getEnum(ReflectionUtil.nmsVer() + "BossBattle$BarStyle." + this.style));

            // The config double is cast to the float the bar's method takes.
            ReflectionUtil.callMethod(bossBattle, "setProgress", (float) this.fileConfiguration.getDouble("Progress"));

            ReflectionUtil.callMethod(bossBattle, "setVisible", false);

            ReflectionUtil.callMethod(bossBattle, "setCreateFog", this.fileConfiguration.getBoolean("CreateFog"));

            ReflectionUtil.callMethod(bossBattle, "setDarkenSky", this.fileConfiguration.getBoolean("DarkenSky"));

            ReflectionUtil.callMethod(bossBattle, "setPlayMusic", this.fileConfiguration.getBoolean("PlayMusic"));

            Constructor addBuildConstructor = ReflectionUtil.getNMSClass("PacketPlayOutBoss").getConstructor(ReflectionUtil.getNMSClass("PacketPlayOutBoss$Action"),
                    ReflectionUtil.getNMSClass("BossBattle"));
            Object addPacket = addBuildConstructor.newInstance(ReflectionUtil.getEnum(ReflectionUtil.nmsVer() + "PacketPlayOutBoss$Action.ADD"), bossBattle);

            Constructor removeBuildConstructor = ReflectionUtil.getNMSClass("PacketPlayOutBoss").getConstructor(ReflectionUtil.getNMSClass("PacketPlayOutBoss$Action"),
                    ReflectionUtil.getNMSClass("BossBattle"));
            Object removePacket = removeBuildConstructor.newInstance(ReflectionUtil.getEnum(ReflectionUtil.nmsVer() + "PacketPlayOutBoss$Action.REMOVE"), bossBattle);

            // Both fields are set only after both packets are built. If any step throws, the
            // previous packets stay.
            this.spawnPacket = addPacket;
            this.removePacket = removePacket;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null until the first reload succeeds.
     */
    public Object getSpawnPacket() {
        return this.spawnPacket;
    }

    public Object getRemovePacket() {
        return this.removePacket;
    }

}
