/*
 * Builds a demo screen: it turns on console colours and registers a digit-filled rectangle, a
 * randomly sourced rectangle and three randomly sourced graphs on the shared UI object. Each graph
 * gets its own labels, label alignment and label colour, and then the screen is redrawn in an
 * endless loop at five frames per second.
 */
import rainbow.RainbowConsole

import ui.ConsoleUI.UI
import ui.elements.GraphSourced

class Playground {
    companion object {
        fun main() {
            RainbowConsole.enable()
            // Supplies eleven lines of thirteen digits each plus a newline, which is more text
            // than the 10 by 10 area it is given.
            UI.rect(0,0,10,10,"0123456789012\n".repeat(11))
            UI.sourcedRect(10,20,20,10, RndSource())
            val rc2: GraphSourced = UI.sourcedGraph(50, 30, 20,20, RndSource())
            rc2.setLabels("cacca","pupu")
            rc2.alignCenter()
            rc2.labelStyle.setTxC("11")
            val rc3: GraphSourced = UI.sourcedGraph(10, 45, 20,20, RndSource())
            rc3.setLabels("abcd","efghilm")
            rc3.alignEnd()
            rc3.labelStyle.setTxC("1")
            val rc4: GraphSourced = UI.sourcedGraph(40, 10, 20,20, RndSource())
            rc4.setLabels("heath","elongation")
            rc4.alignOrigin()
            rc4.labelStyle.setTxC("9")
            // At 5 fps each UI.draw pads the frame interval to 200 ms, counting the time spent
            // outside draw.
            UI.setFrameRate(5.0)
            // The loop never exits, so the program runs until it is killed.
            while(true){
                UI.draw()
                println("This is an example test printing:")
                println("\tRectElement in position (0,0) with size (10,10)")
                println("\tRectSourced in position (70,20) with size (20,10), its values are random")
            }
        }
    }
}
