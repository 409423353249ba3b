// Stand-in for the Bukkit API's Material: the block and item types in use, with the maximum age of those that grow.
package org.bukkit;

public enum Material {
    AIR, GRASS_BLOCK, DIRT, FARMLAND, SAND, WATER, IRON_BLOCK, BLAZE_ROD, CRAFTING_TABLE, REDSTONE_BLOCK,
    DIAMOND_HOE, WATER_BUCKET, PAPER, CAULDRON, BARRIER, RED_STAINED_GLASS_PANE, GREEN_WOOL, RED_WOOL, STONE,
    WHEAT_SEEDS, POTATO, CARROT, BEETROOT_SEEDS, SUGAR_CANE,
    WHEAT(7), POTATOES(7), CARROTS(7), BEETROOTS(3), CACTUS(15);

    public final int maxAge;

    Material() {this(0);}
    Material(int maxAge) {this.maxAge = maxAge;}
}
