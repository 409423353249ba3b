// Stand-in for a player on the Minecraft server: permissions, messages, inventory, and the actions a player takes.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
    private final String name;
    private final boolean op;
    private final PlayerInventory inventory = new PlayerInventory();
    private Inventory openInventory;
    /** Permissions set for this player; the others take the plug-in's defaults. */
    public final Map<String, Boolean> permissions = new HashMap<>();
    public final List<String> messages = new ArrayList<>();

    public Player(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public String getName() {return name;}
    public UUID getUniqueId() {return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));}
    /**
     * Always true in this stub. Bukkit reports whether the player is still connected.
     */
    public boolean isOnline() {return true;}
    public PlayerInventory getInventory() {return inventory;}
    /**
     * Null until openInventory is called. Bukkit returns an InventoryView here, not an Inventory.
     */
    public Inventory getOpenInventory() {return openInventory;}

    @Override
    public boolean hasPermission(String permission) {
        return permissions.getOrDefault(permission, server().permissionDefault(permission, op));
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }

    /**
     * No InventoryOpenEvent is called here, unlike Bukkit, so listeners never see the opening and
     * cannot cancel it.
     */
    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        System.out.println("[" + name + "] opened " + inventory.getTitle());
        ItemStack[] items = inventory.getContents();
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) System.out.println("  " + slot + ": " + items[slot]);
        }
    }

    /** A command line without its slash, e.g. "autocrop admin reload". */
    public boolean performCommand(String line) {
        String[] words = line.trim().split(" +");
        return server().getCommand(words[0]).execute(this, Arrays.copyOfRange(words, 1, words.length));
    }

    /** Completions for the last word of a command line without its slash. */
    public List<String> tabComplete(String line) {
        String[] words = line.split(" ", -1);
        return server().getCommand(words[0]).tabComplete(this, Arrays.copyOfRange(words, 1, words.length));
    }

    /** Places the main-hand item; a cancelled place is undone. */
    public BlockPlaceEvent place(int x, int y, int z) {
        Block block = block(x, y, z);
        Material before = block.getType();
        ItemStack hand = inventory.getItemInMainHand();
        block.setType(hand.getType());
        BlockPlaceEvent event = server().call(new BlockPlaceEvent(this, block, hand));
        if (event.isCancelled()) block.setType(before);
        else if (hand.getAmount() > 1) hand.setAmount(hand.getAmount() - 1);
        else inventory.setItem(0, null);
        return event;
    }

    public BlockBreakEvent breakBlock(int x, int y, int z) {
        Block block = block(x, y, z);
        BlockBreakEvent event = server().call(new BlockBreakEvent(this, block));
        // Nothing drops when the break goes through. In Bukkit, the block's drops fall unless the
        // event turns drops off.
        if (!event.isCancelled()) block.setType(Material.AIR);
        return event;
    }

    public PlayerInteractEvent use(int x, int y, int z) {
        return server().call(new PlayerInteractEvent(this, block(x, y, z), Action.RIGHT_CLICK_BLOCK));
    }

    public InventoryClickEvent click(int slot) {
        return server().call(new InventoryClickEvent(this, openInventory, slot, openInventory.getItem(slot)));
    }

    /** Puts a new stack into a slot of the open inventory, unless the click is cancelled. */
    public InventoryClickEvent put(int slot, Material type, int amount) {
        Inventory clicked = openInventory;
        InventoryClickEvent event = click(slot);
        if (!event.isCancelled()) clicked.setItem(slot, new ItemStack(type, amount));
        return event;
    }

    /** Crafts the result of the plug-in's recipe into this player's inventory, unless it is cancelled. */
    public CraftItemEvent craft() {
        ItemStack result = server().getRecipes().iterator().next().getResult();
        CraftItemEvent event = server().call(new CraftItemEvent(this, inventory, result));
        if (!event.isCancelled()) inventory.addItem(result);
        return event;
    }

    private static Server server() {return Bukkit.getServer();}
    private static Block block(int x, int y, int z) {return server().getWorld("world").getBlockAt(x, y, z);}
}
