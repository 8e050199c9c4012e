/**
 * Starts the program by handing control straight to Playground.main.
 */
fun main() = Playground.main()
