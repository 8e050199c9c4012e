/*
 * Renders registered UI elements on an ANSI terminal at a capped frame rate. The UI singleton owns
 * one ConsoleUI and registers elements through it. Each draw sleeps off the rest of the frame
 * interval and clears the screen. It then prints the elements in insertion order, cell by cell
 * with per-cell styles, using relative cursor escapes. After drawing, it parks the cursor below
 * the lowest element and restarts the timer.
 */
package ui

import rainbow.RainbowConsole

import time.MilliTimer
import time.Timer

import ui.elements.DataSource
import ui.elements.GraphSourced
import ui.elements.RectElement
import ui.elements.RectSourced
import ui.elements.UIElement

class ConsoleUI{
    private val elements: MutableList<UIElement> = mutableListOf()
    private var fps: Double = 10.0
    private val timer: Timer = MilliTimer()

    /**
     * Non-positive rates are ignored, which keeps the division by fps in draw well defined.
     */
    private fun setFps(value: Double){
        if(value>0){
            fps=value
        }
    }

    private fun add(e:UIElement){
        elements.add(e)
    }
    private fun moveTo(x:Int, y:Int){
        // The ANSI cursor-position sequence takes the row before the column, so y is written
        // first.
        print("\u001B[$y;${x}H")
    }
    private fun draw() {
        timer.stop()
        // For example, at 10 fps with 30 ms elapsed since the last draw, this sleeps 70 ms; after
        // 150 ms the difference is negative and maxOf clamps it to 0.
        Thread.sleep(maxOf(0, (1000 / fps - timer.millis()).toLong()))
        RainbowConsole.enable()
        resetCursor()
        var lastRow = 0
        for (e in elements) {
            moveTo(e.x, e.y)
            draw(e)
            // Holds one row below the bottom of the lowest element; y=45 with height 23 gives 69.
            lastRow = maxOf(lastRow, e.y + e.height + 1)
        }
        moveTo(0, lastRow)
        RainbowConsole.disable()
        timer.start()
    }
    private fun draw(e: UIElement){
        val rc = RainbowConsole.rc
        for (j in 0 until e.height) {
            for (i in 0 until e.width) {
                val content = e.getCell(i, j)
                // A cell may hold several characters. The cursor is stepped back by the overflow,
                // the overflow is blanked, and the cursor is stepped back again, so every cell
                // advances the cursor exactly one column.
                val extra = content.count() - 1
                val value = content.replace("\n", "")
                rc.style(e.style(i,j))
                print(value)
                rc.style(RainbowConsole.Style.default)
                moveHorizontally(-extra)
                if(extra > 0) {
                    print(" ".repeat(extra))
                    moveHorizontally(-extra)
                }
            }
            // Returns to the element's left edge, which works only because each cell advanced
            // exactly one column.
            left(e.width)
            down(1)
        }
    }
    private fun moveHorizontally(times: Int) {
        if(times != 0) {
            if (times < 0) left(-times)
            else right(times)
        }
    }

    private fun moveVertically(times: Int) {
        if (times < 0) up(-times)
        else down(times)
    }

    private fun resetCursor(){
        // Clears the whole screen before the cursor is sent home.
        print("\u001B[2J")
        print("\u001B[0;0H")
    }
    private fun up(times: Int){
        print("\u001B[" +times+ "A")
    }
    private fun down(times: Int){
        print("\u001B[" +times+ "B")
    }
    private fun right(times: Int){
        print("\u001B[" +times+ "C")
    }
    private fun left(times: Int){
        print("\u001B[" +times+ "D")
    }

    /**
     * Returns each created element so callers can configure it later; overlapping elements
     * registered later overwrite earlier ones.
     */
    object UI{
        private val console = ConsoleUI()
        fun draw(){
            console.draw()
        }
        fun setFrameRate(fps:Double){
            console.setFps(fps)
        }
        fun rect(x:Int, y:Int, width:Int, height:Int, data: String):RectElement{
            val el = RectElement(x,y,width,height,data)
            console.add(el)
            return el
        }
        fun sourcedRect(x:Int, y:Int, width:Int, height:Int, data: DataSource):RectSourced{
            val el = RectSourced(x,y,width,height,data)
            console.add(el)
            return el
        }

        fun sourcedGraph(x: Int, y: Int, width: Int, height: Int, data: DataSource): GraphSourced {
            val el = GraphSourced(x,y,width, height,data)
            console.add(el)
            return el
        }
    }
}
