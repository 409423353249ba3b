/*
 * A placed machine that works a 7x7 area one layer below itself. turnOn snapshots that area into
 * DirtBlock entries and schedules tick about once per second. Each tick visits the next entry
 * round-robin and, by the selected work type, prepares soil, plants or harvests using items from
 * the menu's crops inventory, which also receives the harvest. Soil preparation and planting end a
 * visit after changing something, so a bare spot needs several visits. turnOff cancels the task.
 */
package solronia.autocrop.block;

import solronia.autocrop.AutoCrop;
import solronia.autocrop.gui.CropsInventory;
import solronia.autocrop.gui.MainMenu;
import solronia.autocrop.storage.ConfigStorage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class AutoCropBlock {
    private final Location location;
    private final UUID owner;
    private final MainMenu menu;
    private final ConfigStorage config;
    private boolean enabled;
    private int taskId;
    private CropWorkType selectedType = CropWorkType.CROPS;
    /**
     * Half-width of the worked square: 3 gives x and z from -3 to +3 around the machine, 49 spots.
     */
    private final int radius = 3;
    private final List<DirtBlock> dirtBlocks = new ArrayList<>();
    /**
     * Index of the next DirtBlock for tick.
     */
    private int processingIndex = 0;


    public AutoCropBlock(UUID owner, Location location) {
        this.owner = owner;
        this.location = location.clone();
        config = AutoCrop.plugin.getStorage();
        menu = new MainMenu(config.getString("gui.menu-titles.main"), 3, this);
    }

    private void tick() {
        if (dirtBlocks.isEmpty()) return;

        // Wraps around, so with 49 entries each spot is revisited every 49 runs, nominally about
        // 49 seconds.
        if (processingIndex >= dirtBlocks.size()) {
            processingIndex = 0;
        }

        DirtBlock dirtBlock = dirtBlocks.get(processingIndex++);

        // Skips the entry whose crop position is the machine's own block, so the center spot is
        // never worked.
        if (isSameBlock(dirtBlock.getCrop().getLocation(), location)) return;

        switch (selectedType) {
            case CROPS -> processCrops(dirtBlock);
            case KAKTUS -> processCactus(dirtBlock);
        }
    }

    private void processCrops(DirtBlock dirtBlock) {
        Inventory inventory = menu.getCropsInventory().getInventory();

        // Each step returns true only when its stage is already done. False means it acted this
        // visit or lacked materials, and the rest waits for a later visit.
        if (!prepareFarmland(dirtBlock, inventory)) return;

        if (!plantCrop(dirtBlock, inventory)) return;

        harvestCrop(dirtBlock);
    }

    private boolean prepareFarmland(DirtBlock block, Inventory inventory) {
        if (block.isFarmLand()) return true;

        Material type = block.getBlock().getType();
        // Dirt or grass already in place is tilled for free, and planting waits for a later visit.
        if (type == Material.DIRT || type == Material.GRASS_BLOCK) {
            block.getBlock().setType(Material.FARMLAND);
            return false;
        }

        // Otherwise the first dirt, grass or farmland item found in the inventory is spent to turn
        // the block into farmland.
        for (ItemStack item : inventory.getContents()) {
            if (isValid(item) && isFarmlandBlock(item.getType())) {
                removeItem(item, inventory);
                block.setFarmLandBlock(Material.FARMLAND);
                return false;
            }
        }
        return false;
    }

    private boolean plantCrop(DirtBlock block, Inventory inventory) {
        if (!block.isFarmLand()) return false;

        // A spot already growing any CROPS crop counts as planted, because containsValue checks
        // planted materials rather than seed items.
        if (CropWorkType.CROPS.getAvailablecrops().containsValue(block.getCrop().getType())) {
            return true;
        }

        for (ItemStack item : inventory.getContents()) {
            if (!isValid(item)) continue;

            // Matches by material only, since the keys are ItemStack objects. The first inventory
            // slot holding any seed decides the crop, e.g. a carrot item plants CARROTS.
            for (Map.Entry<ItemStack, Material> crop : CropWorkType.CROPS.getAvailablecrops().entrySet()) {
                if (crop.getKey().getType() == item.getType()) {
                    removeItem(item, inventory);
                    block.setCrop(crop.getValue());
                    return false;
                }
            }
        }
        return false;
    }

    private void harvestCrop(DirtBlock block) {
        if (!block.isAdultCrop()) return;

        CropsInventory inventory = menu.getCropsInventory();
        for (ItemStack drop : block.getCrop().getDrops()) {
            inventory.addItems(drop);
        }

        // Clears the crop and replants from the inventory at once, so a mature crop is harvested
        // and reseeded in the same visit.
        block.setCrop(Material.AIR);
        plantCrop(block, inventory.getInventory());
    }

    private void processCactus(DirtBlock dirtBlock) {
        Inventory inventory = menu.getCropsInventory().getInventory();

        // Harvest runs before planting in the same visit. Only the segment directly above the
        // planted cactus is taken, as one CACTUS item, and the base is left to grow again.
        if (!prepareSand(dirtBlock, inventory)) return;

        harvestCactus(dirtBlock);
        plantCactus(dirtBlock, inventory);
    }

    private boolean prepareSand(DirtBlock block, Inventory inventory) {
        if (block.isSand()) return true;

        for (ItemStack item : inventory.getContents()) {
            if (isValid(item) && item.getType() == Material.SAND) {
                removeItem(item, inventory);
                block.setFarmLandBlock(Material.SAND);
                return false;
            }
        }
        return false;
    }

    private void harvestCactus(DirtBlock block) {
        Block upper = block.getCrop().getRelative(0, 1, 0);
        if (upper.getType() == Material.CACTUS) {
            menu.getCropsInventory().addItems(new ItemStack(Material.CACTUS));
            upper.setType(Material.AIR);
        }
    }

    private void plantCactus(DirtBlock block, Inventory inventory) {
        if (block.getCrop().getType() != Material.AIR) return;

        for (ItemStack item : inventory.getContents()) {
            if (isValid(item) && item.getType() == Material.CACTUS) {
                removeItem(item, inventory);
                block.setCrop(Material.CACTUS);
                return;
            }
        }
    }

    /**
     * Ignored when already running, so a second call does not schedule a second task. The area is
     * re-read each time the machine is switched on.
     */
    public void turnOn() {
        if (enabled) return;
        enabled = true;
        dirtBlocks.clear();
        for (int x = location.getBlockX() - radius; x <= location.getBlockX() + radius; x++) {
            for (int z = location.getBlockZ() - radius; z <= location.getBlockZ() + radius; z++) {
                Location loc = new Location(location.getWorld(), x, location.getBlockY() - 1, z);
                dirtBlocks.add(new DirtBlock(loc.getBlock()));
            }
        }
        // Runs on the main thread with no initial delay and a 20-tick period. The id is kept so
        // turnOff can cancel the task.
        taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(AutoCrop.plugin, this::tick, 0L, 20L);
    }

    public void turnOff() {
        if (!enabled) return;
        enabled = false;
        Bukkit.getScheduler().cancelTask(taskId);
    }

    public boolean isEnabled() { return enabled; }
    public UUID getOwner() { return owner; }

    public String getKey() {
        Location loc = getLocation();
        return loc.getWorld().getName() + ";" + loc.getBlockX() + ";" + loc.getBlockY() + ";" + loc.getBlockZ();
    }

    public MainMenu getMenu() { return menu; }

    private boolean isValid(ItemStack item) {
        // Treats null, empty stacks, barriers and red stained glass panes as absent, so they are
        // never consumed.
        return item != null && item.getAmount() > 0 && item.getType() != Material.BARRIER && item.getType() != Material.RED_STAINED_GLASS_PANE;
    }

    private boolean isFarmlandBlock(Material mat) {
        return mat == Material.DIRT || mat == Material.GRASS_BLOCK || mat == Material.FARMLAND;
    }

    private void removeItem(ItemStack item, Inventory inventory) {
        // Spends one item by shrinking the stack in place. A last single item is removed through
        // the inventory instead.
        if (item.getAmount() <= 1) {
            inventory.removeItem(item);
        } else {
            item.setAmount(item.getAmount() - 1);
        }
    }

    private boolean isSameBlock(Location a, Location b) {
        return a.getBlockX() == b.getBlockX() && a.getBlockY() == b.getBlockY() && a.getBlockZ() == b.getBlockZ() && a.getWorld().equals(b.getWorld());
    }

    public Location getLocation() {return location;}
    public CropWorkType getSelectedType() {return selectedType;}

    /**
     * Advances by ordinal and wraps from the last constant to the first: CROPS goes to KAKTUS, and
     * KAKTUS goes back to CROPS.
     */
    public void selectedNextType() {
        int now = selectedType.ordinal();
        int max = CropWorkType.values().length-1;
        if(now<max)
            now++;
        else
            now = 0;

        selectedType = CropWorkType.values()[now];
    }
}
