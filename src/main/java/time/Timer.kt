/*
 * Stopwatch contract: call start, then stop, then millis reads the span.
 */
package time

interface Timer {
    fun start()
    fun stop()
    fun millis(): Long
}
