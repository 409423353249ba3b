// Stand-in for the Bukkit API's plug-in command: a name from plugin.yml, its usage text and its executor.
package org.bukkit.command;

import java.util.List;

public class Command {
    private final String name, usage;
    private CommandExecutor executor;

    public Command(String name, String usage) {
        this.name = name;
        this.usage = usage;
    }

    public String getName() {return name;}
    public void setExecutor(CommandExecutor executor) {this.executor = executor;}

    /** Runs the executor; when it returns false the sender gets the usage text. */
    public boolean execute(CommandSender sender, String[] args) {
        if (executor.onCommand(sender, this, name, args)) return true;
        sender.sendMessage(usage);
        return false;
    }

    /** An executor that is also a TabExecutor completes the command. */
    public List<String> tabComplete(CommandSender sender, String[] args) {
        return executor instanceof TabExecutor completer ? completer.onTabComplete(sender, this, name, args) : List.of();
    }
}
