/*
 * A storage GUI for one AutoCropBlock, opened from a parent Gui that its back button returns to.
 * The last row holds the back button in its first slot and eight panes whose clicks are cancelled;
 * every earlier slot is free for items. addItems pushes items in and turns the block off when they
 * do not all fit. getDrops returns the non-empty free slots, and is used both when the block is
 * broken and when it is saved.
 */
package solronia.autocrop.gui;

import com.liba.gui.Gui;
import com.liba.gui.InventoryType;
import com.liba.gui.MenuSlot;
import com.liba.gui.SlotType;
import com.liba.gui.buttons.BackButton;

import solronia.autocrop.AutoCrop;
import solronia.autocrop.block.AutoCropBlock;
import solronia.autocrop.storage.ConfigStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class CropsInventory extends Gui {
    AutoCropBlock autoCropBlock;
    ConfigStorage config;

    public CropsInventory(String title, int rows, Gui gui, AutoCropBlock autoCropBlock) {
        super(title, rows, InventoryType.INVENTORY, gui);
        this.autoCropBlock = autoCropBlock;
        this.config = AutoCrop.plugin.getStorage();
    }

    @Override
    public void setInventoryItems() {
        // With the 36 slots of a 4-row inventory, slots 0 to 26 are free, 27 is the back button
        // and 28 to 35 are panes.
        for (int i = 0; i < getSlots()-9; i++) {
            addSlot(i, new MenuSlot(null, null, SlotType.SLOT));
        }
        addSlot(getSlots()-9, new BackButton(new ItemStack(Material.BARRIER), getBackGui(), config.getString("gui.back-button")));


        for (int i = getSlots()-8; i < this.getSlots(); i++) {
            // Cancelling the click keeps the panes from being taken out.
            addSlot(i, new MenuSlot(new ItemStack(Material.RED_STAINED_GLASS_PANE), e->{
                e.setCancelled(true);
            }));
        }
    }

    public void addItems(ItemStack itemStack) {
        // Inventory.addItem returns what did not fit, keyed by argument index; any entry turns the
        // block off.
        HashMap<Integer,ItemStack> items = this.getInventory().addItem(itemStack);
        if (!items.isEmpty()) {
            autoCropBlock.turnOff();
            // The owner is told only while online, and this message is sent without the plugin
            // prefix.
            if (this.getOwner().isOnline()) {
                this.getOwner().sendMessage(config.getString("crop.full-inventory"));
            }
        }

    }

    public List<ItemStack> getDrops(){
        List<ItemStack> itemStacks = new ArrayList<>();
        // Null slots are skipped, so list positions stop matching slot numbers after a gap: items
        // in slots 0 and 5 come back at positions 0 and 1.
        for (int i = 0; i < getSlots()-9; i++) {
            ItemStack itemStack = this.getInventory().getItem(i);
            if (itemStack != null) {
                itemStacks.add(itemStack);
            }
        }
        return itemStacks;
    }
}
