// Stand-in for the Bukkit API's CraftItemEvent: a player takes a recipe's result.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CraftItemEvent extends InventoryClickEvent {
    public CraftItemEvent(Player player, Inventory inventory, ItemStack result) {super(player, inventory, -1, result);}
}
