// Stand-in for the Liba library's Gui: an inventory screen drawn from its slots, which handles the clicks in it.
package com.liba.gui;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public abstract class Gui implements InventoryHolder {
    private final Inventory inventory;
    private final Gui backGui;
    private final Map<Integer, MenuSlot> slots = new HashMap<>();
    private Player owner;
    private boolean globalcancel;

    public Gui(String title, int rows) {this(title, rows, null, null);}

    public Gui(String title, int rows, InventoryType type, Gui backGui) {
        inventory = new Inventory(this, rows * 9, title);
        this.backGui = backGui;
    }

    public abstract void setInventoryItems();

    public void addSlot(int slot, MenuSlot menuSlot) {slots.put(slot, menuSlot);}
    public int getSlots() {return inventory.getContents().length;}
    public Gui getBackGui() {return backGui;}
    public Player getOwner() {return owner;}
    public void setGlobalcancel(boolean globalcancel) {this.globalcancel = globalcancel;}

    /** Drawn on first use, so its fixed slots are taken before anything is stored in it. */
    @Override
    public Inventory getInventory() {
        if (slots.isEmpty()) draw();
        return inventory;
    }

    public void open(Player player) {
        owner = player;
        draw();
        player.openInventory(inventory);
    }

    /** A free slot (SLOT with no item) keeps what lies there. */
    private void draw() {
        setInventoryItems();
        slots.forEach((slot, menuSlot) -> {
            if (menuSlot.type != SlotType.SLOT || menuSlot.item != null) inventory.setItem(slot, menuSlot.item);
        });
    }

    public void click(InventoryClickEvent e) {
        if (globalcancel) e.setCancelled(true);
        MenuSlot menuSlot = slots.get(e.getSlot());
        if (menuSlot != null && menuSlot.handler != null) menuSlot.handler.accept(e);
    }
}
