// Stand-in for the Bukkit API's InventoryClickEvent: a player clicked a slot of an inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final Inventory inventory;
    private final int slot;
    private final ItemStack currentItem;

    public InventoryClickEvent(Player player, Inventory inventory, int slot, ItemStack currentItem) {
        super(player, null);
        this.inventory = inventory;
        this.slot = slot;
        this.currentItem = currentItem;
    }

    /**
     * Bukkit types this as a HumanEntity. Here it is always the Player given to the constructor.
     */
    public Player getWhoClicked() {return getPlayer();}
    public Inventory getInventory() {return inventory;}
    public int getSlot() {return slot;}
    public ItemStack getCurrentItem() {return currentItem;}
}
