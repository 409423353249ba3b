// Stand-in for the Bukkit API's ItemMeta: display name, lore and persistent data of an item.
package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Objects;

import org.bukkit.persistence.PersistentDataContainer;

public class ItemMeta {
    private String displayName;
    private List<String> lore;
    private PersistentDataContainer data = new PersistentDataContainer();

    public String getDisplayName() {return displayName;}
    public void setDisplayName(String displayName) {this.displayName = displayName;}
    /**
     * The given list is kept as it is, and clone shares it, so later changes to it reach every
     * copy. Bukkit copies the lore.
     */
    public void setLore(List<String> lore) {this.lore = lore;}
    public PersistentDataContainer getPersistentDataContainer() {return data;}

    @Override
    public ItemMeta clone() {
        ItemMeta copy = new ItemMeta();
        copy.displayName = displayName;
        copy.lore = lore;
        copy.data = new PersistentDataContainer();
        copy.data.putAll(data);
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemMeta meta && Objects.equals(displayName, meta.displayName)
                && Objects.equals(lore, meta.lore) && data.equals(meta.data);
    }

    @Override
    public int hashCode() {return Objects.hash(displayName, lore, data);}
}
