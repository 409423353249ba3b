/*
 * Handles the autocrop command and its tab completion for senders holding autocrop.admin.
 * onCommand accepts only "admin" as the first argument. With exactly two arguments, "getcropblock"
 * gives a player the configured crop block item, and "reload" re-runs the storage check and
 * replies with the prefixed message. onTabComplete suggests the same words at the same argument
 * positions.
 */
package solronia.autocrop.commands;

import solronia.autocrop.AutoCrop;
import solronia.autocrop.CropController;
import solronia.autocrop.block.CropBlockConfig;
import solronia.autocrop.storage.ConfigStorage;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;

public class CropCommand implements CommandExecutor, TabExecutor {
    CropController cropController;
    ConfigStorage configStorage;

    public CropCommand(CropController cropController) {
        this.cropController = cropController;
        // The storage is captured once here; the reload branch calls checkStorage on the plugin's
        // storage and then reads the prefix from this field.
        this.configStorage = AutoCrop.plugin.getStorage();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // A different command name, no arguments, a missing permission or a first argument other
        // than admin all reach the false return, which makes Bukkit show the command's usage text.
        if (cmd.getName().equalsIgnoreCase("autocrop") && args.length > 0) {
            if (sender.hasPermission("autocrop.admin")) {
                if (args[0].equalsIgnoreCase("admin")) {
                    if (args.length == 2) {
                        if (args[1].equalsIgnoreCase("getcropblock") && sender instanceof Player player) {
                            player.getInventory().addItem(CropBlockConfig.cropBlock);
                            return true;
                        }
                        if (args[1].equalsIgnoreCase("reload")) {
                            AutoCrop.plugin.getStorage().checkStorage();
                            sender.sendMessage(configStorage.getString("plugin.prefix") + "config reloaded");
                            return true;
                        }
                    }
                    // Any other admin subcommand or argument count, or getcropblock from the
                    // console, gets this reply and still counts as handled.
                    sender.sendMessage("Coming soon...");
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        // An empty list, never null, is returned when nothing applies, so Bukkit shows no
        // suggestions instead of its default player names.
        List<String> completers = new ArrayList<>();
        if (cmd.getName().equalsIgnoreCase("autocrop")) {
            if (sender.hasPermission("autocrop.admin")) {
                // args.length counts the word being typed, so "/autocrop ad" gives one element and
                // offers admin, and "/autocrop admin r" gives two.
                if (args.length == 1) {
                    completers.add("admin");
                }
                if (args.length == 2 && args[0].equalsIgnoreCase("admin")) {
                    completers.add("reload");
                    completers.add("getcropblock");
                }
            }
        }
        return completers;
    }
}
