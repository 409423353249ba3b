/*
 * Bukkit plugin entry point: enabling loads config.yml and builds the CropController that owns all
 * machines, and disabling saves each machine through the controller's storage.
 */
package solronia.autocrop;

import com.liba.Liba;

import solronia.autocrop.block.AutoCropBlock;
import solronia.autocrop.storage.ConfigStorage;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

@SuppressWarnings("FieldCanBeLocal")
public final class AutoCrop extends JavaPlugin {
    public static AutoCrop plugin;
    CropController cropController;
    ConfigStorage storage;

    @Override
    public void onEnable() {
        plugin = this;
        storage = new ConfigStorage(getDataFolder()+File.separator+"config.yml");
        Liba liba = new Liba(this);
        storage.checkStorage();
        // Must come after plugin and storage are assigned, since the controller and the
        // CropBlockConfig it creates read both through AutoCrop.plugin.
        cropController = new CropController();
        liba.registerVersionChecker(10,"https://www.curseforge.com/minecraft/bukkit-plugins/autocrop");
        liba.registerMetrica(20892);
    }

    @Override
    public void onDisable() {
        for(AutoCropBlock autoCropBlock : cropController.getAll()) {
            cropController.getStorage().saveCrop(autoCropBlock);
        }
    }

    public ConfigStorage getStorage() {return storage;}
}
