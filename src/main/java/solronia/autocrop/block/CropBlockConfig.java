/*
 * Builds the machine's item and registers a shaped crafting recipe that yields it. The item is an
 * iron block tagged in its persistent data under the CROP_BLOCK key and named from crop.block-name
 * in the config. It is kept in the static cropBlock field and rebuilt on each construction.
 */
package solronia.autocrop.block;

import solronia.autocrop.AutoCrop;
import solronia.autocrop.CropController;
import solronia.autocrop.storage.ConfigStorage;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class CropBlockConfig {
    public static NamespacedKey key = new NamespacedKey(AutoCrop.plugin, "CROP_BLOCK");
    public static ItemStack cropBlock;
    CropController controller;
    ConfigStorage configStorage;
    public CropBlockConfig(CropController cropController) {
        controller = cropController;
        cropBlock = new ItemStack(Material.IRON_BLOCK);
        configStorage = AutoCrop.plugin.getStorage();
        ItemMeta meta = cropBlock.getItemMeta();
        if(meta!=null) {
            meta.getPersistentDataContainer().set(key, PersistentDataType.STRING,key.getKey());
            meta.setDisplayName(configStorage.getString("crop.block-name"));
        }
        cropBlock.setItemMeta(meta);
        // Skipped when a recipe with this key already exists, so a second construction does not
        // register it again.
        if(Bukkit.getRecipe(key)==null) {
            ShapedRecipe recipe = new ShapedRecipe(key,cropBlock);
            // Grid rows from top to bottom: iron block, blaze rod, iron block; redstone block,
            // crafting table, redstone block; diamond hoe, water bucket, diamond hoe.
            recipe.shape("IPI","RCR","MWM");
            recipe.setIngredient('I', Material.IRON_BLOCK);
            recipe.setIngredient('P', Material.BLAZE_ROD);
            recipe.setIngredient('C', Material.CRAFTING_TABLE);
            recipe.setIngredient('R', Material.REDSTONE_BLOCK);
            recipe.setIngredient('M', Material.DIAMOND_HOE);
            recipe.setIngredient('W', Material.WATER_BUCKET);
            Bukkit.addRecipe(recipe);
        }
    }
}
