/*
 * UUID(0xFF, 0xA) puts the high half before the low half, with each hex group zero-padded: 00ff
 * ends the first half and 000a ends the second.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.UUID

class UuidKtTest {

    @Test
    fun writesLowercase() {
        assertEquals(
            "123e4567-e89b-12d3-a456-426614174000",
            UUID.fromString("123E4567-E89B-12D3-A456-426614174000").toLowerString(),
        )
        assertEquals("00000000-0000-00ff-0000-00000000000a", UUID(0xFFL, 0xAL).toLowerString())
    }
}
