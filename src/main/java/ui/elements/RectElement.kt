package ui.elements

class RectElement(x: Int, y: Int, width: Int, height: Int, data: String): UIElement(x, y, width, height) {
    private val lines = data.split("\n")

    // The last column holds the rest of its line, so an overlong line reaches ConsoleUI's overflow handling.
    override fun getCell(i: Int, j: Int): String {
        val line = lines.getOrElse(j) { "" }
        // Width 10 and line "0123456789012": cells 0 to 8 hold one digit each, cell 9 holds
        // "9012".
        return if(i >= line.length) " "
               else if(i == width - 1) line.substring(i)
               else line[i].toString()
    }
}
