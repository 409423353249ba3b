// Stand-in for the Bukkit API's Ageable: the state of a block that grows.
package org.bukkit.block.data;

public class Ageable extends BlockData {
    private final int age, maximumAge;

    public Ageable(int age, int maximumAge) {
        this.age = age;
        this.maximumAge = maximumAge;
    }

    public int getAge() {return age;}
    public int getMaximumAge() {return maximumAge;}
}
