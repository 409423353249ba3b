// Stand-in for the Bukkit API's NamespacedKey: a plug-in's key for recipes and item data.
package org.bukkit;

import java.util.Locale;

import org.bukkit.plugin.java.JavaPlugin;

public class NamespacedKey {
    private final String key;

    public NamespacedKey(JavaPlugin plugin, String key) {this.key = key.toLowerCase(Locale.ROOT);}

    public String getKey() {return key;}
}
