// Stand-in for the Liba library's SlotType: SLOT marks a free slot whose contents the gui leaves alone.
package com.liba.gui;

public enum SlotType {
    SLOT
}
