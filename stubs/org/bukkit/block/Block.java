// Stand-in for the Bukkit API's Block: one block of the flat world, with its type and age.
package org.bukkit.block;

import java.util.Collection;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.ItemStack;

public class Block {
    private final World world;
    private final int x, y, z;
    private Material type;
    private int age;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        type = y <= 63 ? Material.GRASS_BLOCK : Material.AIR;
    }

    public Material getType() {return type;}

    public void setType(Material type) {
        this.type = type;
        age = 0;
    }

    public World getWorld() {return world;}
    public Location getLocation() {return new Location(world, x, y, z);}
    public Block getRelative(int dx, int dy, int dz) {return world.getBlockAt(x + dx, y + dy, z + dz);}
    public Collection<ItemStack> getDrops() {return List.of(new ItemStack(type));}
    public BlockData getBlockData() {return type.maxAge > 0 ? new Ageable(age, type.maxAge) : new BlockData();}

    /** A crop or cactus below its maximum age ages by one; a full-grown cactus on sand grows a cactus into the air above. */
    public void grow() {
        if (age < type.maxAge) {
            age++;
        } else if (type == Material.CACTUS && getRelative(0, -1, 0).type == Material.SAND && getRelative(0, 1, 0).type == Material.AIR) {
            getRelative(0, 1, 0).setType(Material.CACTUS);
        }
    }
}
