// Stand-in for the Bukkit API's ShapedRecipe: a result, its key, its shape and ingredients.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe {
    private final NamespacedKey key;
    private final ItemStack result;
    private final Map<Character, Material> ingredients = new HashMap<>();
    private String[] shape;

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result.clone();
    }

    public NamespacedKey getKey() {return key;}
    public ItemStack getResult() {return result.clone();}
    public void shape(String... shape) {this.shape = shape;}
    /**
     * Any character is accepted here. Bukkit throws when the character does not appear in the
     * shape.
     */
    public void setIngredient(char key, Material material) {ingredients.put(key, material);}
}
