package org.bukkit.craftbukkit.v1_12_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in of the Minecraft server: loads plug-ins from their plugin.yml, keeps the online
 * players, runs scheduled tasks on ticks (20 a second) and reads console lines. Its package
 * names the server-internal version, as on a real server.
 */
public class CraftServer {

    public final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final Map<String, Set<String>> permissions = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<BukkitTask> tasks = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = message -> System.out.println(message);
    private final File folder;
    private long tick;

    public CraftServer(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
    }

    /**
     * Loads each plugin.yml on the classpath, then reads console lines until stop.
     */
    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer(new File("."));
        for (URL url : Collections.list(CraftServer.class.getClassLoader().getResources("plugin.yml")))
            server.load(url);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop"))
            server.console(line);
        server.stop();
    }

    /**
     * Creates the plug-in that this plugin.yml names, declares its commands and enables it.
     */
    @SuppressWarnings("unchecked")
    public void load(URL pluginYml) throws Exception {
        Map<String, Object> description;
        try (InputStream in = pluginYml.openStream()) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        plugin.init(name, new File(this.folder, "plugins/" + name));
        Map<String, Map<String, String>> commands = (Map<String, Map<String, String>>) description.get("commands");
        if (commands != null)
            commands.forEach((command, keys) -> this.commands.put(command, new PluginCommand(keys.get("usage"))));
        this.pluginManager.enablePlugin(plugin);
    }

    public void stop() {
        this.pluginManager.disablePlugins();
    }

    /**
     * One console line: join NAME [WORLD], quit NAME, kick NAME, world NAME WORLD, perm NAME
     * PERMISSION, wait SECONDS, or a command.
     */
    public void console(String line) {
        String[] words = line.trim().split("\\s+");
        CraftPlayer player = this.players.get(words.length > 1 ? words[1] : "");
        switch (words[0]) {
            case "join":
                player = new CraftPlayer(words[1], new World(words.length > 2 ? words[2] : "world"), permissions(words[1]));
                this.players.put(words[1], player);
                this.pluginManager.callEvent(new PlayerJoinEvent(player));
                break;
            case "kick":
                // This kick event cannot be cancelled, so the quit always follows, whereas in
                // Bukkit a cancelled kick keeps the player online.
                this.pluginManager.callEvent(new PlayerKickEvent(player));
                // falls through: a kicked player quits
            case "quit":
                this.pluginManager.callEvent(new PlayerQuitEvent(player));
                this.players.remove(words[1]);
                break;
            case "world":
                player.world = new World(words[2]);
                this.pluginManager.callEvent(new PlayerChangedWorldEvent(player));
                break;
            case "perm":
                permissions(words[1]).add(words[2]);
                break;
            case "wait":
                // All the ticks of a wait run at once, with no time passing; the server runs
                // twenty ticks in each real second.
                for (int i = 0; i < 20 * Integer.parseInt(words[1]); ++i) {
                    ++this.tick;
                    for (BukkitTask task : new ArrayList<>(this.tasks)) {
                        if (!task.tick(this.tick))
                            this.tasks.remove(task);
                    }
                }
                break;
            default:
                PluginCommand command = this.commands.get(words[0]);
                if (command == null)
                    this.console.sendMessage("Unknown command: " + words[0]);
                else
                    command.execute(this.console, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    private Set<String> permissions(String name) {
        return this.permissions.computeIfAbsent(name, key -> new HashSet<>());
    }

    public BukkitTask schedule(Runnable runnable, long delay, long period) {
        BukkitTask task = new BukkitTask(runnable, this.tick + delay, period);
        this.tasks.add(task);
        return task;
    }

    public PluginCommand getCommand(String name) {
        return this.commands.get(name);
    }

    public PluginManager getPluginManager() {
        return this.pluginManager;
    }

}
