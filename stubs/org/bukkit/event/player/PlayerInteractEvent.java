// Stand-in for the Bukkit API's PlayerInteractEvent: a player clicked a block.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends Event {
    private final Action action;

    public PlayerInteractEvent(Player player, Block block, Action action) {
        super(player, block);
        this.action = action;
    }

    public Action getAction() {return action;}
    public Block getClickedBlock() {return getBlock();}
}
