// Stand-in for the Liba library's InventoryType: INVENTORY marks a gui that keeps its items between openings.
package com.liba.gui;

public enum InventoryType {
    INVENTORY
}
