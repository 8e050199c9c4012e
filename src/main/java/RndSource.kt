import kotlin.random.Random

import ui.elements.DataSource

/**
 * Every cell is a random digit, new at every draw.
 */
class RndSource: DataSource {
    override fun get(i: Int, j: Int): String {
        // nextInt(10) gives 0 to 9, so every cell is one character.
        return Random.nextInt(10).toString()
    }
}
