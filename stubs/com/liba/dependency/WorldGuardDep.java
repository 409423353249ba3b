// Stand-in for the WorldGuard plug-in's regions: boxes of a world's x/z columns, each with an owner.
package com.liba.dependency;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;

public class WorldGuardDep {
    public record Region(String world, int x1, int z1, int x2, int z2, UUID owner) {
        boolean meets(Location loc, int radius) {
            return loc.getWorld().getName().equals(world)
                    && loc.getBlockX() + radius >= Math.min(x1, x2) && loc.getBlockX() - radius <= Math.max(x1, x2)
                    && loc.getBlockZ() + radius >= Math.min(z1, z2) && loc.getBlockZ() - radius <= Math.max(z1, z2);
        }
    }

    /** Added by the console's region command and by tests. */
    public static final List<Region> regions = new ArrayList<>();

    /** True when no region of another owner meets the square of that radius around the location. */
    public boolean getRadiusRegion(Location loc, int radius, UUID player) {
        return regions.stream().noneMatch(region -> !region.owner().equals(player) && region.meets(loc, radius));
    }

    /** True when the location lies in no region of another owner. */
    public boolean checkLocation(Location loc, UUID player) {
        return getRadiusRegion(loc, 0, player);
    }
}
