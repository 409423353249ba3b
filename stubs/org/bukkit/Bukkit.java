// Stand-in for the Bukkit API's static entry point: hands calls on to the one running Server.
package org.bukkit;

import org.bukkit.inventory.ShapedRecipe;

public final class Bukkit {
    private static Server server;

    public static Server getServer() {return server;}
    public static void setServer(Server server) {Bukkit.server = server;}
    public static World getWorld(String name) {return server.getWorld(name);}
    public static Server getScheduler() {return server;}
    public static ShapedRecipe getRecipe(NamespacedKey key) {return server.getRecipe(key);}
    public static void addRecipe(ShapedRecipe recipe) {server.addRecipe(recipe);}
}
