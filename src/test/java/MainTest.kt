import java.io.File
import kotlin.test.Test
import kotlin.test.assertContains

class MainTest {
    // The demo redraws forever, so it runs in a child JVM that the test stops.
    @Test
    fun demoDrawsWholeFrames(){
        val out = File.createTempFile("demo", ".txt")
        val java = System.getProperty("java.home") + "/bin/java"
        // The child uses this JVM's binary and classpath, so it runs the same compiled demo.
        val demo = ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "MainKt")
            .redirectErrorStream(true).redirectOutput(out).start()
        // Long enough to start a JVM and draw a frame.
        Thread.sleep(4000)
        demo.destroy()
        demo.waitFor()
        val screen = out.readText()
        out.delete()
        assertContains(screen, "\u001B[2J")
        assertContains(screen, "This is an example test printing:")
    }
}
