package ui.elements

/**
 * Supplies the value shown in column i, row j; it is asked again at every draw.
 */
interface DataSource {
    /**
     * i and j count from the element's corner, not from the screen.
     */
    fun get(i: Int, j: Int): String
}
