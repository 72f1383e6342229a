package org.bukkit.command;

/**
 * Stand-in of a command that a plugin.yml declares, with its usage line.
 */
public class PluginCommand extends Command {

    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String usage) {
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void execute(CommandSender sender, String label, String[] args) {
        if (!this.executor.onCommand(sender, this, label, args))
            sender.sendMessage(this.usage.replace("<command>", label));
    }

}
