/*
 * Pins the tolerances: doubles 0.0000005 apart are equal but 0.000002 apart are not, and floats
 * 0.00005 apart are equal but 0.0002 apart are not.
 */
package app.util

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CompareTest {

    @Test
    fun doublesWithinAMillionthAreEqual() {
        assertTrue(1.0.approxEqual(1.0000005))
        assertFalse(1.0.approxNotEqual(1.0000005))
        assertFalse(1.0.approxEqual(1.000002))
        assertTrue(1.0.approxNotEqual(1.000002))
    }

    @Test
    fun floatsWithinATenThousandthAreEqual() {
        assertTrue(0.5F approxEqual 0.50005F)
        assertFalse(0.5F approxEqual 0.5002F)
    }
}
