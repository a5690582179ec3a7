/*
 * Each run of characters other than ASCII letters and digits collapses to a single dash, and
 * accented letters count as such characters.
 */
package app.util

import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

class SlugKtTest {

    @Test
    fun keepsLowercaseLettersAndDigitsBetweenSingleDashes() {
        assertEquals("hello-world-again", "Hello, World!\nAgain".toSlug())
        assertEquals("cr-me-br-l-e-2", "Crème Brûlée 2".toSlug())
    }

    @Test
    fun tabsAndCarriageReturnsAreSeparators() {
        assertEquals("one-two-three", "One\tTwo\r\nThree".toSlug())
    }

    @Test
    fun capitalIKeepsItsLetterInATurkishLocale() {
        val default = Locale.getDefault()
        Locale.setDefault(Locale.forLanguageTag("tr"))
        try {
            assertEquals("istanbul-index", "ISTANBUL Index".toSlug())
        } finally {
            Locale.setDefault(default)
        }
    }
}
