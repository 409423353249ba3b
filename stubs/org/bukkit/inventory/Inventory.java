// Stand-in for the Bukkit API's Inventory: slots of live item stacks.
package org.bukkit.inventory;

import java.util.HashMap;

public class Inventory {
    private final InventoryHolder holder;
    private final String title;
    private final ItemStack[] items;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.title = title;
        items = new ItemStack[size];
    }

    public InventoryHolder getHolder() {return holder;}
    public String getTitle() {return title;}
    public ItemStack[] getContents() {return items.clone();}
    public ItemStack getItem(int slot) {return items[slot];}
    public void setItem(int slot, ItemStack item) {items[slot] = item;}

    /** Takes each stack's amount from the first similar stacks, emptying the slots that run out. */
    public void removeItem(ItemStack... stacks) {
        // Any amount that could not be taken is dropped without notice. Bukkit's removeItem
        // returns it in a map keyed by argument index.
        for (ItemStack stack : stacks) {
            int rest = stack.getAmount();
            for (int slot = 0; slot < items.length && rest > 0; slot++) {
                if (!stack.isSimilar(items[slot])) continue;
                int taken = Math.min(rest, items[slot].getAmount());
                rest -= taken;
                if (taken == items[slot].getAmount()) items[slot] = null;
                else items[slot].setAmount(items[slot].getAmount() - taken);
            }
        }
    }

    /** Stores copies: first onto similar stacks up to 64, then into empty slots. Returns what did not fit, by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < stacks.length; i++) {
            ItemStack rest = stacks[i].clone();
            for (int slot = 0; slot < items.length && rest.getAmount() > 0; slot++) {
                if (rest.isSimilar(items[slot])) {
                    // Stacks are capped at 64 for every material. Bukkit uses each item's own
                    // maximum stack size, for example 16 or 1.
                    int moved = Math.max(0, Math.min(64 - items[slot].getAmount(), rest.getAmount()));
                    items[slot].setAmount(items[slot].getAmount() + moved);
                    rest.setAmount(rest.getAmount() - moved);
                }
            }
            for (int slot = 0; slot < items.length && rest.getAmount() > 0; slot++) {
                if (items[slot] == null) {
                    items[slot] = rest.clone();
                    items[slot].setAmount(Math.min(64, rest.getAmount()));
                    rest.setAmount(rest.getAmount() - items[slot].getAmount());
                }
            }
            if (rest.getAmount() > 0) left.put(i, rest);
        }
        return left;
    }
}
