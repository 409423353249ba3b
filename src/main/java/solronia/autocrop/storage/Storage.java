/*
 * Persists AutoCropBlock records in cropsdb.yml in the plugin data folder, copying the bundled
 * resource if the file is missing. Each block lives under crops.<key> with its owner UUID, world
 * name, block coordinates, enabled flag and an items subsection. saveCrop and remove write the
 * whole file at once. loadAutoCropBlocks rebuilds blocks from those sections, switches on the
 * enabled ones and refills their crop inventories.
 */
package solronia.autocrop.storage;

import solronia.autocrop.AutoCrop;
import solronia.autocrop.block.AutoCropBlock;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Storage {

    private final File file;
    private final YamlConfiguration config;

    public Storage() {
        this.file = new File(AutoCrop.plugin.getDataFolder(), "cropsdb.yml");
        // Passing false to saveResource never overwrites an existing file.
        if (!file.exists()) AutoCrop.plugin.saveResource("cropsdb.yml", false);
        this.config = YamlConfiguration.loadConfiguration(file);
    }

    public void saveCrop(AutoCropBlock block) {
        String key = block.getKey();
        // createSection replaces any section already at this path, so saving a block again
        // overwrites its old record.
        ConfigurationSection section = config.createSection("crops." + key);
        section.set("owner", block.getOwner().toString());
        Location loc = block.getLocation();
        section.set("world", loc.getWorld().getName());
        // Only block coordinates are stored, so a location is kept as whole numbers.
        section.set("x", loc.getBlockX());
        section.set("y", loc.getBlockY());
        section.set("z", loc.getBlockZ());
        section.set("enable", block.isEnabled());

        saveInventory(block);
        save();
    }

    public List<AutoCropBlock> loadAutoCropBlocks() {
        List<AutoCropBlock> list = new ArrayList<>();
        ConfigurationSection crops = config.getConfigurationSection("crops");
        if (crops == null) return list;

        for (String key : crops.getKeys(false)) {
            ConfigurationSection section = crops.getConfigurationSection(key);

            // A malformed owner string makes UUID.fromString throw, which ends the whole load.
            UUID uuid = UUID.fromString(section.getString("owner"));
            String worldName = section.getString("world");
            Location loc = new Location(
                    Bukkit.getWorld(worldName),
                    section.getInt("x"),
                    section.getInt("y"),
                    section.getInt("z")
            );
            AutoCropBlock block = new AutoCropBlock(uuid, loc);
            // The enabled flag is applied before the inventory is refilled.
            if (section.getBoolean("enable")) block.turnOn();
            loadInventory(block);
            list.add(block);
        }
        return list;
    }

    public void remove(AutoCropBlock block) {
        // Setting null deletes the whole record, items included.
        config.set("crops." + block.getKey(), null);
        save();
    }

    private void saveInventory(AutoCropBlock block) {
        String path = "crops." + block.getKey() + ".items";

        // Clearing first means no item entries from an earlier save survive.
        config.set(path, null);

        List<ItemStack> inv = block.getMenu().getCropsInventory().getDrops();

        // Keys are positions in the getDrops list, not slot numbers, so items in slots 0 and 5 are
        // saved as 0 and 1 and load back into slots 0 and 1.
        for (int i = 0; i < inv.size(); i++) {
            ItemStack item = inv.get(i);
            if (item != null) {
                config.set(path + "." + i, item);
            }
        }
    }

    private void loadInventory(AutoCropBlock block) {
        String path = "crops." + block.getKey() + ".items";

        ConfigurationSection section = config.getConfigurationSection(path);
        if (section == null) return;

        Inventory inv = block.getMenu().getCropsInventory().getInventory();

        for (String slot : section.getKeys(false)) {
            // Each key is parsed as an int slot number; a non-numeric key throws
            // NumberFormatException.
            inv.setItem(Integer.parseInt(slot), section.getItemStack(slot));
        }
    }

    private void save() {
        try {
            config.save(file);
        } catch (IOException e) {
            // A failed write is only printed; the caller is not told and the in-memory config
            // keeps the change.
            e.printStackTrace();
        }
    }
}
