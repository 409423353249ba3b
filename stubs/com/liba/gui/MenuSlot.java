// Stand-in for the Liba library's MenuSlot: an item in a gui and what a click on it does.
package com.liba.gui;

import java.util.function.Consumer;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class MenuSlot {
    final ItemStack item;
    final Consumer<InventoryClickEvent> handler;
    final SlotType type;

    public MenuSlot(ItemStack item, Consumer<InventoryClickEvent> handler) {this(item, handler, null);}

    public MenuSlot(ItemStack item, Consumer<InventoryClickEvent> handler, SlotType type) {
        this.item = item;
        this.handler = handler;
        this.type = type;
    }
}
