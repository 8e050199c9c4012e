package rainbow

/**
 * Colours the console with ANSI escape codes; styles are printed only while output is enabled.
 */
class RainbowConsole {
    companion object {
        val rc = RainbowConsole()
        /**
         * One switch for the whole JVM, off until enable is called.
         */
        private var enabled = false

        fun enable(){
            enabled = true
        }

        fun disable(){
            enabled = false
        }
    }

    fun style(s: Style){
        if(enabled){
            print(s.code())
        }
    }

    /**
     * A text colour from the terminal's 256-colour palette; none means the terminal's own colours.
     */
    data class Style(private var txc: String? = null) {
        companion object {
            val default = Style()
        }

        /**
         * Changes the style in place, so setting it on Style.default recolours every default cell.
         */
        fun setTxC(c: String){
            txc = c
        }

        // Every style resets first, so no earlier colour leaks into it.
        internal fun code() = if(txc == null) "\u001B[0m" else "\u001B[0;38;5;${txc}m"
    }
}
