// Stand-in for a Minecraft world: flat, grass blocks at y <= 63 and air above, kept block by block.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    public final List<ItemStack> dropped = new ArrayList<>();

    public World(String name) {this.name = name;}

    public String getName() {return name;}

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(this, x, y, z));
    }

    public void dropItemNaturally(Location location, ItemStack item) {
        dropped.add(item);
        System.out.println("dropped " + item + " at " + location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ());
    }

    /** One growth step for every block, run every 20 ticks. */
    void grow() {
        new ArrayList<>(blocks.values()).forEach(Block::grow);
    }
}
