// Stand-in for the Bukkit API's BlockPlaceEvent: a player placed the item in the main hand.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class BlockPlaceEvent extends Event {
    private final ItemStack itemInHand;

    public BlockPlaceEvent(Player player, Block block, ItemStack itemInHand) {
        super(player, block);
        this.itemInHand = itemInHand;
    }

    public ItemStack getItemInHand() {return itemInHand;}
}
