// Stand-in for the Bukkit API's PersistentDataType: the type of a tagged value.
package org.bukkit.persistence;

public class PersistentDataType<T, Z> {
    public static final PersistentDataType<String, String> STRING = new PersistentDataType<>();
}
