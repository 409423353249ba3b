// Stand-in for the Bukkit API's TabExecutor: a CommandExecutor that also completes.
package org.bukkit.command;

import java.util.List;

public interface TabExecutor extends CommandExecutor {
    List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args);
}
