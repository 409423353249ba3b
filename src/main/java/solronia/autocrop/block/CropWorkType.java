/*
 * Work modes a machine can switch between, in ordinal order CROPS then KAKTUS. Each mode carries a
 * menu icon whose title and description come from the config. Each also maps an input item to the
 * block material it plants. The constants are built on first use of the enum, so the plugin's
 * config must already be loaded by then.
 */
package solronia.autocrop.block;

import com.liba.utils.ItemUtil;

import solronia.autocrop.AutoCrop;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public enum CropWorkType {
    CROPS(
            ItemUtil.create(
                            new ItemStack(Material.WHEAT_SEEDS),
                            AutoCrop.plugin.getStorage().getString("gui.worktype1.title"),
                            AutoCrop.plugin.getStorage().getStringOrList("gui.worktype1.description")
            ), new HashMap<>() {{

                // Keys are ItemStack objects, so callers compare key types rather than looking
                // items up. Values are the planted crop blocks, e.g. POTATO plants POTATOES.
                put(new ItemStack(Material.WHEAT_SEEDS), Material.WHEAT);
                put(new ItemStack(Material.POTATO), Material.POTATOES);
                put(new ItemStack(Material.CARROT), Material.CARROTS);
                put(new ItemStack(Material.BEETROOT_SEEDS), Material.BEETROOTS);
            }}
            ),
    KAKTUS(ItemUtil.create(
            new ItemStack(Material.CACTUS),
            AutoCrop.plugin.getStorage().getString("gui.worktype2.title"),
            AutoCrop.plugin.getStorage().getStringOrList("gui.worktype2.description")
    ), new HashMap<>() {{
        put(new ItemStack(Material.CACTUS),Material.CACTUS);
        put(new ItemStack(Material.SUGAR_CANE),Material.SUGAR_CANE);
    }});

    CropWorkType(ItemStack itemStack, HashMap<ItemStack, Material> availablecrops) {
        this.itemStack = itemStack;
        this.availablecrops = availablecrops;
    }

    ItemStack itemStack;
    HashMap<ItemStack,Material> availablecrops;

    public ItemStack getItemStack() {return itemStack;}
    public HashMap<ItemStack,Material> getAvailablecrops() { return availablecrops; }
}
