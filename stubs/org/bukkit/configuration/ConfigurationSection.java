// Stand-in for the Bukkit API's ConfigurationSection: a view on nested maps, paths split at dots.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

@SuppressWarnings("unchecked")
public class ConfigurationSection {
    protected final Map<String, Object> map;

    public ConfigurationSection(Map<String, Object> map) {this.map = map;}

    public Object get(String path) {
        Object value = map;
        for (String key : path.split("\\.")) {
            value = value instanceof Map<?, ?> section ? section.get(key) : null;
        }
        return value;
    }

    /** Null removes the path; an item stack is kept as its type and amount. */
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = map;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(section.get(keys[i]) instanceof Map)) section.put(keys[i], new LinkedHashMap<String, Object>());
            section = (Map<String, Object>) section.get(keys[i]);
        }
        String last = keys[keys.length - 1];
        // Only the type and amount are kept, so the display name, lore and tagged data are lost.
        // Bukkit keeps the ItemStack object itself.
        if (value instanceof ItemStack item) {
            value = new LinkedHashMap<>(Map.of("type", item.getType().name(), "amount", item.getAmount()));
        }
        if (value == null) section.remove(last);
        else section.put(last, value);
    }

    public ConfigurationSection createSection(String path) {
        Map<String, Object> section = new LinkedHashMap<>();
        set(path, section);
        return new ConfigurationSection(section);
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map<?, ?> section ? new ConfigurationSection((Map<String, Object>) section) : null;
    }

    /**
     * The deep flag is ignored, and only this section's own top-level keys are listed. In Bukkit,
     * setting deep also lists nested paths such as "a.b".
     */
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (Object key : map.keySet().toArray()) keys.add(String.valueOf(key));
        return keys;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {return get(path) instanceof Number number ? number.intValue() : 0;}
    public boolean getBoolean(String path) {return get(path) instanceof Boolean bool && bool;}

    public ItemStack getItemStack(String path) {
        ConfigurationSection item = getConfigurationSection(path);
        return item == null ? null : new ItemStack(Material.valueOf(item.getString("type")), item.getInt("amount"));
    }
}
