package org.bukkit.command;

/**
 * Stand-in of the Bukkit API's command executor. Returning false prints the command's usage.
 */
public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);

}
