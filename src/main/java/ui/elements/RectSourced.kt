/*
 * Rectangle whose every cell is fetched from its DataSource on each call.
 */
package ui.elements

open class RectSourced(x: Int, y: Int, width: Int, height: Int, private val source: DataSource): UIElement(x, y, width, height) {
    override fun getCell(i: Int, j: Int): String {
        return source.get(i, j)
    }
}
