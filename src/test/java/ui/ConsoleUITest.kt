/*
 * Drives the shared UI console, checking the cells that elements report and the ANSI text that a
 * draw prints, which is caught by swapping System.out. The graph tests rely on data sitting 3
 * columns and 3 rows behind the axis labels, which are in row 1 and column 1.
 */
package ui

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Duration
import kotlin.test.Test
import kotlin.test.assertContains
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import org.junit.jupiter.api.Assertions.assertTimeoutPreemptively
import rainbow.RainbowConsole
import rainbow.RainbowConsole.Style
import ui.ConsoleUI.UI
import ui.elements.DataSource
import ui.elements.LabelledDataSource

/**
 * UI holds one console for the whole JVM, so each draw also prints the elements of earlier tests.
 */
class ConsoleUITest {
    /**
     * Restoring stdout in finally keeps a failing block from leaving output captured.
     */
    private fun captured(block: () -> Unit): String {
        val console = System.out
        val out = ByteArrayOutputStream()
        System.setOut(PrintStream(out, true))
        try {
            block()
        } finally {
            System.setOut(console)
        }
        return out.toString()
    }

    @Test
    fun rectClipsOverlongLines(){
        val rect = UI.rect(0, 0, 10, 3, "0123456789012\nab")
        val screen = captured { UI.draw() }
        // Column 9 holds "9012", three characters past the edge, so the draw steps back 3, blanks
        // them and steps back again.
        assertContains(screen, "9012\u001B[0m\u001B[3D   \u001B[3D")
        // Row 1 ends at column 2, and row 2 has no line.
        assertEquals(" ", rect.getCell(2, 1))
        assertEquals(" ", rect.getCell(0, 2))
    }

    @Test
    fun sourcedRectAsksItsSourceAtEachDraw(){
        var value = "P"
        UI.sourcedRect(0, 0, 1, 1, object: DataSource {
            override fun get(i: Int, j: Int) = value
        })
        assertContains(captured { UI.draw() }, "\u001B[0mP\u001B[0m")
        // The closure reads value when asked, so Q must appear at the next draw.
        value = "Q"
        assertContains(captured { UI.draw() }, "\u001B[0mQ\u001B[0m")
    }

    @Test
    fun graphColoursItsLabelsOnly(){
        val graph = UI.sourcedGraph(0, 0, 20, 20, object: DataSource {
            override fun get(i: Int, j: Int) = "B"
        })
        graph.setLabels("K", "J")
        graph.labelStyle.setTxC("11")
        val screen = captured { UI.draw() }
        assertContains(screen, "\u001B[0;38;5;11mK\u001B[0m")
        assertContains(screen, "\u001B[0;38;5;11mJ\u001B[0m")
        assertContains(screen, "\u001B[0mB\u001B[0m")
        assertEquals(Style.default, graph.style(0, 0))
        RainbowConsole.disable()
        // When disabled, the console prints no style code at all.
        assertEquals("", captured { RainbowConsole.rc.style(graph.labelStyle) })
    }

    @Test
    fun graphCutsAndAlignsLabels(){
        val graph = UI.sourcedGraph(0, 0, 20, 20, object: DataSource {
            override fun get(i: Int, j: Int) = "$i,$j"
        })
        graph.setLabels("abcd", "ef")
        graph.alignOrigin()
        assertEquals(listOf(" ", "a"), listOf(graph.getCell(2, 1), graph.getCell(3, 1)))
        graph.alignCenter()
        // Centred: 3 + (20 - 4) / 2 = 11.
        assertEquals(listOf(" ", "a"), listOf(graph.getCell(10, 1), graph.getCell(11, 1)))
        graph.alignEnd()
        // At the end, 3 + 20 - 4 = 19, so d lands on column 22.
        assertEquals(listOf("a", "d"), listOf(graph.getCell(19, 1), graph.getCell(22, 1)))
        assertEquals("f", graph.getCell(1, 22))
        graph.setLabels("abcdefghijklmnopqrstuvwxyz", "")
        // A 26-letter label is cut to a through t, in columns 3 to 22.
        assertEquals(listOf("a", "t"), listOf(graph.getCell(3, 1), graph.getCell(22, 1)))
        // Cell (5, 4) asks the source for 2,1.
        assertEquals(listOf("0,0", "2,1"), listOf(graph.getCell(3, 3), graph.getCell(5, 4)))
    }

    @Test
    fun labelledSourceNamesTheAxes(){
        val graph = UI.sourcedGraph(0, 0, 20, 20, object: LabelledDataSource {
            override fun get(i: Int, j: Int) = "B"
            override fun xLabel() = "time"
            override fun yLabel() = "load"
        })
        // Labels come from the LabelledDataSource until setLabels overrides them.
        assertEquals(listOf("t", "l"), listOf(graph.getCell(3, 1), graph.getCell(1, 3)))
        graph.setLabels("x", "y")
        assertEquals(listOf("x", "y"), listOf(graph.getCell(3, 1), graph.getCell(1, 3)))
    }

    @Test
    fun drawWaitsOutTheFramePeriod(){
        UI.setFrameRate(5.0)
        // The zero rate is expected to be refused, keeping a 200 ms period.
        UI.setFrameRate(0.0)
        try {
            // The block runs on another thread and is abandoned after 5 s if a draw stalls.
            assertTimeoutPreemptively(Duration.ofSeconds(5)) {
                captured {
                    UI.draw()
                    val start = System.currentTimeMillis()
                    UI.draw()
                    // 180 leaves slack below the 200 ms period.
                    assertTrue(System.currentTimeMillis() - start >= 180)
                }
            }
        } finally {
            // An accepted zero rate would stall every later draw of the shared console.
            UI.setFrameRate(5.0)
        }
    }
}
