package BossBar;

/**
 * The names that Color in BarN.yml accepts, as the server's own boss bar colours.
 */
public enum BarColor {
    PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE
}
