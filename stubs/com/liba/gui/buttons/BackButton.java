// Stand-in for the Liba library's BackButton: opens the gui before this one.
package com.liba.gui.buttons;

import com.liba.gui.Gui;
import com.liba.gui.MenuSlot;
import com.liba.utils.ItemUtil;

import org.bukkit.inventory.ItemStack;

public class BackButton extends MenuSlot {
    public BackButton(ItemStack item, Gui back, String name) {
        super(ItemUtil.rename(item, name), e -> {
            back.open(e.getWhoClicked());
            e.setCancelled(true);
        });
    }
}
