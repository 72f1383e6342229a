package BossBar;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Handles simplebossbar reload. Any other arguments return false, so the server prints the usage.
 */
public class Commands implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length != 1 || !args[0].equals("reload"))
            return false;

        Main.getInstance().getConfigManager().load();
        sender.sendMessage("BossBar files reloaded.");
        return true;
    }

}
