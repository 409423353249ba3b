// Stand-in for the Liba library's entry point: hands inventory clicks to the Gui that holds the inventory.
package com.liba;

import com.liba.gui.Gui;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Liba implements Listener {
    public Liba(JavaPlugin plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        if (e.getInventory() != null && e.getInventory().getHolder() instanceof Gui gui) gui.click(e);
    }

    /** Stands in for an update check: there is no network here, so nothing is sent. */
    public void registerVersionChecker(int resourceId, String url) {
        System.out.println("[Liba] update check for " + url + " not sent (no network)");
    }

    /** Stands in for a metrics service: nothing is sent. */
    public void registerMetrica(int pluginId) {
        System.out.println("[Liba] metrics " + pluginId + " not sent (no network)");
    }
}
