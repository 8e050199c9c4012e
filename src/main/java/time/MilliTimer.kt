package time

/**
 * Measures with the system clock the milliseconds from the last start to the last stop.
 */
class MilliTimer: Timer {
    private var started = 0L
    private var stopped = 0L

    override fun start(){
        started = System.currentTimeMillis()
    }

    override fun stop(){
        stopped = System.currentTimeMillis()
    }

    /**
     * Zero before either call, and negative if stop last ran before start.
     */
    override fun millis() = stopped - started
}
