package net.minecraft.server.v1_12_R1;

/**
 * Stand-in of the server's boss bar: its title, colour, style, progress and flags.
 */
public abstract class BossBattle {

    public enum BarColor {
        PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE
    }

    public enum BarStyle {
        PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20
    }

    final IChatBaseComponent title;
    final BarColor color;
    final BarStyle style;
    float progress;
    boolean createFog;
    boolean darkenSky;
    boolean playMusic;

    /**
     * The server's own constructor also takes a UUID for the bar; this one keeps none.
     */
    BossBattle(IChatBaseComponent title, BarColor color, BarStyle style) {
        this.title = title;
        this.color = color;
        this.style = style;
    }

    @Override
    public String toString() {
        return this.title.text + " " + this.color + " " + this.style + " " + this.progress + " fog=" + this.createFog + " darken=" + this.darkenSky + " music=" + this.playMusic;
    }

}
