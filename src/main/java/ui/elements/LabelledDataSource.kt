/*
 * Data source that also supplies the x and y axis labels, which GraphSourced reads at
 * construction.
 */
package ui.elements

interface LabelledDataSource: DataSource {
    fun xLabel(): String
    fun yLabel(): String
}
