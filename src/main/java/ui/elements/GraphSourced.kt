/*
 * Draws a data-sourced rectangle with a three-cell margin on the top and left for axis labels. The
 * constructor widens the rectangle by that margin, so getCell and style shift coordinates back
 * before delegating to the parent. Column 1 shows the y label running down and row 1 shows the x
 * label running across. Other margin cells are blank. Labels come from a LabelledDataSource at
 * construction or from setLabels, and the chosen alignment decides where along each axis they
 * start.
 */
package ui.elements

import rainbow.RainbowConsole.Style

class GraphSourced(x: Int, y: Int, width: Int, height: Int, source: DataSource): RectSourced(x, y, width + padding, height + padding, source) {
    companion object {
        private const val padding = 3
    }

    private var xLabel = ""
    private var yLabel = ""
    private val voidCell = " "
    /**
     * "L" matches no branch in labelIndex, so it behaves like "O".
     */
    private var alignment = "L"
    var labelStyle: Style = Style.default.copy()

    init {
        if(source is LabelledDataSource){
            setLabels(source.xLabel(), source.yLabel())
        }
    }

    fun setLabels(x:String, y:String){
        // Width includes the padding, so each label is cut to the body size, at most 20 characters
        // for a 20-wide body.
        xLabel = x.substring(0 until minOf(width - padding, x.length))
        yLabel = y.substring(0 until minOf(height - padding, y.length))
    }

    // The graph body sits after the padding; row 1 and column 1 hold the labels
    override fun getCell(i: Int, j: Int): String {
        return if (i >= padding && j >= padding) super.getCell(i - padding, j - padding)
                else if(i == 1 && j >= padding) yLabelPrint(j)
                else if (j == 1 && i >= padding) xLabelPrint(i)
                else voidCell
    }

    /**
     * For "cacca" on width 23: "C" puts the first character at (23-5+3)/2=10, "E" puts it at 18 so
     * it ends on the last column, and any other value puts it at column 3.
     */
    private fun labelIndex(l: String, position: Int, dimension: Int ) =
            when(alignment) {
                "C" -> (position - (dimension - l.length + padding) / 2)
                "E" -> (position - (dimension - l.length))
                else -> (position - padding)
            }

    private fun xLabelPrint(i: Int): String {
        val labelIndex = labelIndex(xLabel, i, width)
        // Positions before or after the label render as blank.
        return if(labelIndex in 0 until xLabel.length) xLabel[labelIndex].toString()
               else voidCell
    }

    private fun yLabelPrint(j: Int): String {
        val labelIndex = labelIndex(yLabel, j, height)
        return if(labelIndex in 0 until yLabel.length) yLabel[labelIndex].toString()
        else voidCell
    }

    fun alignCenter(){
        alignment = "C"
    }

    fun alignOrigin(){
        alignment = "O"
    }

    fun alignEnd(){
        alignment = "E"
    }

    /**
     * Follows the same branching as getCell, so label cells take labelStyle and other margin cells
     * take the default style.
     */
    override fun style(i: Int, j: Int): Style {
        return if (i >= padding && j >= padding)  super.style(i - padding, j - padding)
               else if(i == 1 && j >= padding) labelStyle
               else if (j == 1 && i >= padding) labelStyle
               else Style.default
    }

}
