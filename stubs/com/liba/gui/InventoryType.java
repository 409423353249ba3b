// Stand-in for the Liba library's InventoryType: the kind of a gui (every gui here keeps its items between openings).
package com.liba.gui;

public enum InventoryType {
    INVENTORY
}
