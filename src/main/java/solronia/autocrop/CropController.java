/*
 * Keeps the in-memory registry of placed machines, keyed by world and block coordinates, and
 * mirrors every add and removal to Storage. Construction registers the event listener and the
 * autocrop command executor, both holding this controller, then fills the map from saved data. It
 * needs AutoCrop.plugin and its config storage to exist first.
 */
package solronia.autocrop;

import com.liba.dependency.WorldGuardDep;

import solronia.autocrop.block.AutoCropBlock;
import solronia.autocrop.block.CropBlockConfig;
import solronia.autocrop.commands.CropCommand;
import solronia.autocrop.events.AutoCropEvents;
import solronia.autocrop.storage.Storage;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;

public class CropController {
    /**
     * Keys come from key(): world "world" at 10, 64, -5 gives "world;10;64;-5", so each block
     * holds at most one machine and a new one replaces the old.
     */
    private final Map<String, AutoCropBlock> blocks = new HashMap<>();
    private final Storage storage = new Storage();
    private final WorldGuardDep wg = new WorldGuardDep();
    /**
     * Field initializers run before the constructor body, so the item and recipe exist before
     * listeners and the command are registered.
     */
    private final CropBlockConfig blockConfig = new CropBlockConfig(this);
    public CropController() {
        AutoCrop.plugin.getServer().getPluginManager().registerEvents(new AutoCropEvents(this), AutoCrop.plugin);
        AutoCrop.plugin.getCommand("autocrop").setExecutor(new CropCommand(this));

        loadBlocks();
    }

    private void loadBlocks() {
        for (AutoCropBlock block : storage.loadAutoCropBlocks()) {
            blocks.put(key(block.getLocation()), block);
        }
    }

    public void saveAll() {
        blocks.forEach((k, v) -> storage.saveCrop(v));
    }

    public void addAutoCropBlock(AutoCropBlock block) {
        blocks.put(key(block.getLocation()), block);
        storage.saveCrop(block);
    }

    public AutoCropBlock getAutoCrop(Location location) {
        return blocks.get(key(location));
    }
    /**
     * Null is ignored. The machine's repeating task is stopped before it is dropped from the map
     * and storage.
     */
    public void removeAutoCrop(AutoCropBlock block) {
        if(block == null)
            return;
        block.turnOff();
        blocks.remove(key(block.getLocation()));
        storage.remove(block);
    }
    private String key(Location loc) {
        return loc.getWorld().getName() + ";" + loc.getBlockX() + ";" + loc.getBlockY() + ";" + loc.getBlockZ();
    }
    public Collection<AutoCropBlock> getAll() {return blocks.values();}
    public WorldGuardDep getWg() { return wg; }
    public Storage getStorage() {return storage;}

    public CropBlockConfig getBlockConfig() { return blockConfig; }
}
