package org.bukkit;

/**
 * Stand-in of the Bukkit API's ChatColor: only the translation of alternate colour codes.
 */
public final class ChatColor {

    /**
     * Replaces altColorChar by the section sign where a colour or format code follows it.
     */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length - 1; ++i) {
            if (chars[i] == altColorChar && "0123456789abcdefklmnorABCDEFKLMNOR".indexOf(chars[i + 1]) >= 0) {
                chars[i] = '\u00a7';
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }

}
