package ui.elements

import rainbow.RainbowConsole.Style

/**
 * Cells are counted in column i and row j from the element's corner at (x, y).
 */
abstract class UIElement(val x: Int, val y: Int, val width: Int, val height: Int) {
    abstract fun getCell(i: Int, j: Int): String

    /**
     * Override to colour chosen cells; all others keep the reset-only default.
     */
    open fun style(i: Int, j: Int): Style = Style.default
}
