package BossBar;

/**
 * The names that Style in BarN.yml accepts, as the server's own boss bar styles.
 */
public enum BarStyle {
    PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20
}
