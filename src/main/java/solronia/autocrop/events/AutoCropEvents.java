/*
 * Bukkit listener that ties the crop block item to placed auto-crop blocks. Placing an item tagged
 * under CropBlockConfig.key registers a new AutoCropBlock with the controller and saves it.
 * Breaking a registered block drops its stored items and removes it from storage and the
 * controller, and right-clicking one opens its menu. Each path first checks autocrop.use, then
 * runs a region check through cropController.getWg(), and cancels the event when a check fails.
 * Crafting the item is cancelled for players without the permission.
 */
package solronia.autocrop.events;

import solronia.autocrop.AutoCrop;
import solronia.autocrop.CropController;
import solronia.autocrop.block.AutoCropBlock;
import solronia.autocrop.block.CropBlockConfig;
import solronia.autocrop.storage.ConfigStorage;
import solronia.autocrop.storage.Storage;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class AutoCropEvents implements Listener {
    ConfigStorage config;
    Storage storage;
    CropController cropController;


    public AutoCropEvents(CropController cropController) {
        this.cropController = cropController;
        // placeCrop saves through this cached reference, while removeCrop asks the controller for
        // its storage at call time.
        this.storage = cropController.getStorage();
        this.config = AutoCrop.plugin.getStorage();
    }

    @EventHandler
    public void placeCrop(BlockPlaceEvent e) {
        ItemStack itemStack = e.getItemInHand();
        if (itemStack.getItemMeta() != null) {
            ItemMeta meta = itemStack.getItemMeta();
            // Only items carrying a string under CropBlockConfig.key count; any other placed block
            // yields null here and the event passes untouched.
            String key = meta.getPersistentDataContainer().get(CropBlockConfig.key, PersistentDataType.STRING);
            if (key != null) {
                if (!e.getPlayer().hasPermission("autocrop.use")) {
                    e.getPlayer().sendMessage(config.prefix("crop.no-rights"));
                    e.setCancelled(true);
                    return;
                }
                // The radius of 10 matches the distance named in the crop.in-range text sent when
                // this check returns false and placement is cancelled.
                if (cropController.getWg().getRadiusRegion(e.getBlock().getLocation(), 10, e.getPlayer().getUniqueId())) {
                    // The block directly below the placed one is replaced with water, whatever it
                    // was, before the crop block is registered.
                    e.getBlock().getRelative(0,-1,0).setType(Material.WATER);
                    AutoCropBlock autoCropBlock = new AutoCropBlock(e.getPlayer().getUniqueId(), e.getBlock().getLocation());
                    // The controller learns of the block before the file is written, and saveCrop
                    // records its owner, position, enabled flag and current crop inventory.
                    cropController.addAutoCropBlock(autoCropBlock);
                    e.getPlayer().sendMessage(config.prefix("crop.place-block"));
                    storage.saveCrop(autoCropBlock);
                } else {
                    e.getPlayer().sendMessage(config.prefix("crop.in-range"));
                    e.setCancelled(true);
                }
            }
        }
    }

    @EventHandler
    public void removeCrop(BlockBreakEvent e) {
        // The lookup is by exact block location, so breaking any unregistered block returns null
        // and is left alone.
        AutoCropBlock cropBlock = cropController.getAutoCrop(e.getBlock().getLocation());
        if (cropBlock != null) {
            if (!e.getPlayer().hasPermission("autocrop.use")) {
                e.setCancelled(true);
                e.getPlayer().sendMessage(config.prefix("crop.no-rights"));
                return;
            }
            if (cropController.getWg().checkLocation(e.getBlock().getLocation(), e.getPlayer().getUniqueId())) {
                e.getPlayer().sendMessage(config.prefix("crop.break-block"));
                cropBlock.turnOff();
                // Only the free storage slots returned by getDrops are dropped, at the broken
                // block's location; the back button and panes are not included.
                for (ItemStack itemStack : cropBlock.getMenu().getCropsInventory().getDrops()) {
                    e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), itemStack);
                }
                // The record is deleted from the file first, then from the controller's registry.
                cropController.getStorage().remove(cropBlock);
                cropController.removeAutoCrop(cropBlock);
            } else {
                // A failed region check cancels the break without a message, unlike the
                // right-click path, which sends crop.no-rights.
                e.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void craftFarm(CraftItemEvent e) {
        // ItemStack.equals compares amount as well as type and meta, so only a result identical to
        // cropBlock is checked for permission.
        if (e.getCurrentItem() != null && e.getCurrentItem().equals(CropBlockConfig.cropBlock)) {
            if (!e.getWhoClicked().hasPermission("autocrop.use")) {
                e.getWhoClicked().sendMessage(config.prefix("crop.no-rights"));
                e.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void rcAutoCrop(PlayerInteractEvent e) {
        // Only right-clicks on a block are handled; opening the menu does not cancel the event.
        if (e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getClickedBlock() != null) {
            AutoCropBlock cropBlock = cropController.getAutoCrop(e.getClickedBlock().getLocation());
            if (cropBlock != null) {
                if (!e.getPlayer().hasPermission("autocrop.use")) {
                    e.getPlayer().sendMessage(config.prefix("crop.no-rights"));
                    e.setCancelled(true);
                    return;
                }
                if (cropController.getWg().checkLocation(e.getClickedBlock().getLocation(), e.getPlayer().getUniqueId())) {
                    cropBlock.getMenu().open(e.getPlayer());
                } else {
                    e.getPlayer().sendMessage(config.prefix("crop.no-rights"));
                    e.setCancelled(true);
                }
            }
        }
    }
}
