/*
 * Drives the plug-in with console lines sent to a CraftServer. It checks two things: the bars each
 * PlayerConnection holds, compared as BossBattle.toString lines, and the YAML the plug-in writes
 * under plugins/BossBar in a temporary folder. Tests write their files before start, since the
 * plug-in reads them when it is enabled. Each new CraftServer becomes the one Bukkit returns, so a
 * second start in the same test replaces the first.
 */
package BossBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import net.minecraft.server.v1_12_R1.BossBattle;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs each job of the plug-in in the stand-in server, which loads it from its plugin.yml.
 */
public class JobsTest {

    /**
     * A bar built wholly from defaults: the default title '&aCustom Title' shows with & turned
     * into the section sign.
     */
    private static final String DEFAULT = bar("\u00a7aCustom Title");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private CraftServer server;

    /**
     * Differs from DEFAULT only in its title; the progress is a float and prints as 0.5.
     */
    private static String bar(String title) {
        return title + " BLUE PROGRESS 0.5 fog=false darken=false music=false";
    }

    /**
     * With placeholderAPI true, the PlaceholderAPI plug-in is loaded as well, from a plugin.yml
     * found relative to the working directory.
     */
    private void start(boolean placeholderAPI) throws Exception {
        this.server = new CraftServer(this.folder.getRoot());
        if (placeholderAPI)
            this.server.load(new File("stubs/placeholderapi/plugin.yml").toURI().toURL());
        this.server.load(getClass().getResource("/plugin.yml"));
    }

    private void console(String... lines) {
        for (String line : lines)
            this.server.console(line);
    }

    private File file(String name) {
        return new File(this.folder.getRoot(), "plugins/BossBar/" + name);
    }

    /**
     * The plug-in folder does not exist before start, so files written ahead of it need their
     * folder made here.
     */
    private void write(String name, String text) throws Exception {
        file(name).getParentFile().mkdirs();
        Files.write(file(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private String read(String name) throws Exception {
        return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
    }

    /** The bars that the stand-in client of this player shows. */
    private Set<BossBattle> client(String name) {
        // Fails for a player who has quit or been kicked, since the server drops them; quitAndKick
        // takes the sets before they leave.
        return this.server.players.get(name).getHandle().playerConnection.bars;
    }

    /**
     * Follows the order in which the ADD packets came, because the set keeps insertion order.
     */
    private List<String> shown(String name) {
        List<String> bars = new ArrayList<>();
        for (BossBattle battle : client(name))
            bars.add(battle.toString());
        return bars;
    }

    @Test
    public void enable() throws Exception {
        this.server = new CraftServer(this.folder.getRoot());
        // Alice is online before the plug-in is enabled, so her six bars come from enabling
        // itself.
        console("join Alice");
        this.server.load(getClass().getResource("/plugin.yml"));
        assertEquals(Collections.nCopies(6, DEFAULT), shown("Alice"));
        assertTrue(read("config.yml").contains("DisabledWorlds:\n- ExampleWorldName\nPermissionEnabled: false\nPermission: simplebossbar.use\n"));
        for (int i = 1; i <= 6; ++i)
            assertTrue(read("Bar" + i + ".yml").contains("Title: '&aCustom Title'\nProgress: 0.5\nColor: BLUE\nStyle: PROGRESS\nCreateFog: false\nDarkenSky: false\nPlayMusic: false\n"
                    + "AnimatedTextEnabled: false\nAnimatedTextDelay: 5\nAnimatedText:\n- '&aLine 1'\n- '&bLine 2'\n"));
        assertTrue(read("Bar1.yml").startsWith("# Available Color's:\n# PINK\n# BLUE\n# RED\n# GREEN\n# YELLOW\n# PURPLE\n# WHITE\n#\n"
                + "# Available Style's:\n# PROGRESS\n# NOTCHED_6\n# NOTCHED_10\n# NOTCHED_12\n# NOTCHED_20\n"));

        // Existing files keep their values and gain the missing keys. Title stays Mine and
        // Progress is added. BarsEnabled comes first because loaded values go before the defaults
        // added after them.
        write("Bar2.yml", "Title: Mine\n");
        write("config.yml", "BarsEnabled: [Bar2]\n");
        start(false);
        assertTrue(read("Bar2.yml").contains("Title: Mine\nProgress: 0.5\n"));
        assertTrue(read("config.yml").startsWith("BarsEnabled:\n- Bar2\nDisabledWorlds:"));
    }

    @Test
    public void join() throws Exception {
        start(false);
        console("join Alice");
        assertEquals(Collections.nCopies(6, DEFAULT), shown("Alice"));
    }

    @Test
    public void joinEscapesTitleAndLeavesOutUnknownColor() throws Exception {
        // The quote and the backslash show unchanged. ORANGE is no colour name, so Bar2 is left
        // out, which leaves Bar1 with that title and then Bar3 to Bar6.
        write("Bar1.yml", "Title: 'a\"b\\c'\n");
        write("Bar2.yml", "Color: ORANGE\n");
        start(false);
        console("join Alice");
        assertEquals(Arrays.asList(bar("a\"b\\c"), DEFAULT, DEFAULT, DEFAULT, DEFAULT), shown("Alice"));
    }

    @Test
    public void configRules() throws Exception {
        write("config.yml", "BarsEnabled: [Bar1, Bar3]\nDisabledWorlds: [nether]\nPermissionEnabled: true\nPermission: bars.see\n");
        write("Bar3.yml", "Title: Three\n");
        start(false);
        // Alice has the permission and is in world, so she sees Bar1 and Bar3. Bob has it but is
        // in the disabled nether, and Carol lacks it.
        console("perm Alice bars.see", "perm Bob bars.see", "join Alice", "join Bob nether", "join Carol");
        assertEquals(Arrays.asList(DEFAULT, bar("Three")), shown("Alice"));
        assertEquals(Collections.emptyList(), shown("Bob"));
        assertEquals(Collections.emptyList(), shown("Carol"));
    }

    @Test
    public void animatedText() throws Exception {
        write("config.yml", "BarsEnabled: [Bar1]\n");
        // A delay of 1 moves the title one frame per wait 1, that is per 20 ticks, and wraps from
        // C back to A.
        write("Bar1.yml", "AnimatedTextEnabled: true\nAnimatedTextDelay: 1\nAnimatedText: [A, B, C]\n");
        start(false);
        console("join Alice");
        for (String frame : Arrays.asList("A", "B", "C", "A")) {
            assertEquals(Arrays.asList(bar(frame)), shown("Alice"));
            console("wait 1");
        }
        // After the loop Alice is on B. Bob starts at A when he joins, so one wait later Alice
        // shows C and Bob shows B.
        console("join Bob", "wait 1");
        assertEquals(Arrays.asList(bar("C")), shown("Alice"));
        assertEquals(Arrays.asList(bar("B")), shown("Bob"));
        // Reloading restarts both players at A, so the next two waits show B and then C for both.
        console("simplebossbar reload");
        for (String frame : Arrays.asList("B", "C")) {
            console("wait 1");
            assertEquals(Arrays.asList(bar(frame)), shown("Alice"));
            assertEquals(Arrays.asList(bar(frame)), shown("Bob"));
        }
    }

    @Test
    public void quitAndKick() throws Exception {
        start(false);
        console("join Alice", "join Bob");
        Set<BossBattle> alice = client("Alice");
        Set<BossBattle> bob = client("Bob");
        // kick falls through to quit in the server, so Bob gets both events.
        console("quit Alice", "kick Bob");
        assertEquals(Collections.emptySet(), alice);
        assertEquals(Collections.emptySet(), bob);
    }

    @Test
    public void worldChange() throws Exception {
        write("config.yml", "DisabledWorlds: [nether]\n");
        start(false);
        console("join Alice", "world Alice nether");
        assertEquals(Collections.emptyList(), shown("Alice"));
        console("world Alice world");
        assertEquals(Collections.nCopies(6, DEFAULT), shown("Alice"));
    }

    @Test
    public void reload() throws Exception {
        start(false);
        console("join Alice");
        write("Bar1.yml", "Title: New\n");
        // Only Bar1 changed, so its new title comes first and the five defaults follow it.
        console("simplebossbar reload");
        List<String> expected = Arrays.asList(bar("New"), DEFAULT, DEFAULT, DEFAULT, DEFAULT, DEFAULT);
        assertEquals(expected, shown("Alice"));

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Catches the usage the server prints when the command returns false, with <command>
        // replaced by the label. The finally block restores System.out even if the command throws.
        System.setOut(new PrintStream(printed, true));
        try {
            console("simplebossbar foo");
        } finally {
            System.setOut(out);
        }
        assertEquals("/simplebossbar reload", printed.toString().trim());
        assertEquals(expected, shown("Alice"));
    }

    @Test
    public void disable() throws Exception {
        start(false);
        console("join Alice", "join Bob");
        // Disabling the plug-in takes the bars away from every online player.
        this.server.stop();
        assertEquals(Collections.emptyList(), shown("Alice"));
        assertEquals(Collections.emptyList(), shown("Bob"));
    }

    @Test
    public void placeholders() throws Exception {
        write("config.yml", "BarsEnabled: [Bar1]\n");
        write("Bar1.yml", "Title: '&eHi %player_name%'\n");
        start(true);
        console("join Alice", "join Bob");
        assertEquals(Arrays.asList(bar("\u00a7eHi Alice")), shown("Alice"));
        assertEquals(Arrays.asList(bar("\u00a7eHi Bob")), shown("Bob"));
        // A new server without PlaceholderAPI: the placeholder stays as written, while the colour
        // code is still translated.
        start(false);
        console("join Alice");
        assertEquals(Arrays.asList(bar("\u00a7eHi %player_name%")), shown("Alice"));
    }

}
