package org.bukkit.command;

/**
 * Stand-in of the Bukkit API's command.
 */
public abstract class Command {
}
