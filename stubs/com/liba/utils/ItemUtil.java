// Stand-in for the Liba library's ItemUtil: names items.
package com.liba.utils;

import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Names an item, and sets its lore, through its item meta.
 */
public class ItemUtil {
    public static ItemStack create(ItemStack item, String name, List<String> lore) {
        rename(item, name);
        ItemMeta meta = item.getItemMeta();
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }

    public static ItemStack rename(ItemStack item, String name) {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        return item;
    }
}
