// Stand-in for the Bukkit API's ItemStack: a type, an amount and (but for air) its meta.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type) {this(type, 1);}

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
        meta = type == Material.AIR ? null : new ItemMeta();
    }

    public Material getType() {return type;}
    public int getAmount() {return amount;}
    public void setAmount(int amount) {this.amount = amount;}
    /**
     * Returns the stack's own meta, so edits take effect at once. Bukkit returns a copy that only
     * applies through setItemMeta.
     */
    public ItemMeta getItemMeta() {return meta;}
    public void setItemMeta(ItemMeta meta) {this.meta = meta;}

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.meta = meta == null ? null : meta.clone();
        return copy;
    }

    /** Same type and meta, whatever the amount. */
    public boolean isSimilar(ItemStack other) {
        return other != null && type == other.type && Objects.equals(meta, other.meta);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemStack item && isSimilar(item) && amount == item.amount;
    }

    @Override
    public int hashCode() {return Objects.hash(type, amount, meta);}

    @Override
    public String toString() {
        return type + " x" + amount + (meta == null || meta.getDisplayName() == null ? "" : " \"" + meta.getDisplayName() + "\"");
    }
}
