package app.util

import org.junit.Assert.assertEquals
import org.junit.Test

class SlugKtTest {

    @Test
    fun keepsLowercaseLettersAndDigitsBetweenSingleDashes() {
        assertEquals("hello-world-again", "Hello, World!\nAgain".toSlug())
        assertEquals("cr-me-br-l-e-2", "Crème Brûlée 2".toSlug())
    }
}
