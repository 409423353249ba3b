package solronia.autocrop.block;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.data.Ageable;

/**
 * One cell of soil worked by an AutoCropBlock. Its crop stands in the block above it.
 */
public class DirtBlock {
    private final Block block;

    public DirtBlock(Block block) {
        this.block = block;
    }

    public Block getBlock() {return block;}
    public Block getCrop() {return block.getRelative(0, 1, 0);}

    public boolean isFarmLand() {return block.getType() == Material.FARMLAND;}
    public boolean isSand() {return block.getType() == Material.SAND;}

    /**
     * True when the crop above has reached its maximum age.
     */
    public boolean isAdultCrop() {
        return getCrop().getBlockData() instanceof Ageable ageable && ageable.getAge() >= ageable.getMaximumAge();
    }

    public void setFarmLandBlock(Material material) {block.setType(material);}
    public void setCrop(Material material) {getCrop().setType(material);}
}
