/*
 * Main control GUI for one AutoCropBlock, with all clicks cancelled, which also owns that block's
 * 4-row CropsInventory. setInventoryItems puts a help item in the last slot, the selected work
 * type at 11, and an on/off toggle at 13 whose wool colour and action follow isEnabled(). Slot 15
 * opens the crop inventory. The type and toggle handlers change the block, then call
 * open(getOwner()) again.
 */
package solronia.autocrop.gui;

import com.liba.gui.Gui;
import com.liba.gui.MenuSlot;
import com.liba.utils.ItemUtil;

import solronia.autocrop.AutoCrop;
import solronia.autocrop.block.AutoCropBlock;
import solronia.autocrop.storage.ConfigStorage;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class MainMenu extends Gui {

    AutoCropBlock autoCropBlock;
    CropsInventory cropsInventory;
    ConfigStorage configStorage;


    public MainMenu(String title, int rows, AutoCropBlock autoCropBlock) {
        super(title, rows);
        this.autoCropBlock = autoCropBlock;
        this.configStorage = AutoCrop.plugin.getStorage();
        // The crops inventory is created once per menu with this menu as its back target, so its
        // items live as long as the menu and Storage reads and writes them through
        // getCropsInventory().
        this.cropsInventory = new CropsInventory(configStorage.getString("gui.menu-titles.inventory"), 4,this, autoCropBlock);
        setGlobalcancel(true);
    }

    @Override
    public void setInventoryItems() {
        // getSlots()-1 is the last slot, for example 26 when the menu has three rows; the help
        // text comes from the gui.helpbutton keys as a title and a string or list description.
        addSlot(this.getSlots()-1, new MenuSlot(ItemUtil.create(new ItemStack(Material.PAPER), AutoCrop.plugin.getStorage().getString("gui.helpbutton.title"), AutoCrop.plugin.getStorage().getStringOrList("gui.helpbutton.description")), e->{
            e.setCancelled(true);
        }));

        addSlot(11, new MenuSlot(autoCropBlock.getSelectedType().getItemStack(), e->{
            // Choosing another type turns a running block off, so the owner has to switch it on
            // again after the change.
            autoCropBlock.selectedNextType();
            if (autoCropBlock.isEnabled()) {
                autoCropBlock.turnOff();
            }
            this.open(getOwner());
            e.setCancelled(true);
        }));

        if (autoCropBlock.isEnabled()) {
            // Green wool labelled with the disable text shows while the block runs; clicking it
            // turns the block off.
            addSlot(13, new MenuSlot(ItemUtil.rename(new ItemStack(Material.GREEN_WOOL), configStorage.getString("gui.disable-button")), e -> {
                autoCropBlock.turnOff();
                this.getOwner().sendMessage(configStorage.prefix("crop.disable-block"));
                this.open(getOwner());
                e.setCancelled(true);
            }));
        } else {
            addSlot(13, new MenuSlot(ItemUtil.rename(new ItemStack(Material.RED_WOOL), configStorage.getString("gui.enable-button")), e->{
                autoCropBlock.turnOn();
                this.getOwner().sendMessage(configStorage.prefix("crop.enable-block"));
                this.open(getOwner());
                e.setCancelled(true);
            }));
        }

        addSlot(15, new MenuSlot(ItemUtil.rename(new ItemStack(Material.CAULDRON), configStorage.getString("gui.menu-titles.inventory")), e->{
            // This opens for whoever clicked, while the other handlers reopen the menu for
            // getOwner().
            getCropsInventory().open((Player) e.getWhoClicked());
            e.setCancelled(true);
        }));
    }

    public CropsInventory getCropsInventory() {
        return cropsInventory;
    }
}
