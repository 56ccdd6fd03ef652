/*
 * Checks that KeyValueArrayParser flattens a JSON array of Key/Value objects into a map, and that
 * a false Result throws ServerException instead.
 */
package com.mirovel.android.tebyatirim.config

import com.mirovel.android.tebyatirim.exceptions.ServerException
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test

/** The gateway's Key/Value replies, which every login and account call reads. */
class KeyValueArrayParserTest {

    private val parser = KeyValueArrayParser { it }

    @Test
    fun flattensTheKeyValueArrayAndKeepsTheLastOfARepeatedKey() {
        // The empty Key entry is left out, and Token ends as b, the later of its two values.
        val map = parser("""[{"Key":"Token","Value":"a"},{"Key":"","Value":"x"},{"Key":"Token","Value":"b"},{"Key":"SifreDenemeSayisi","Value":3}]""")
        assertEquals(mapOf("Token" to "b", "SifreDenemeSayisi" to 3), map)
    }

    @Test
    fun aFalseResultFailsWithTheServersMessageOnLines() {
        try {
            // The expected message is CevapMesaj, not Message, with <br/> turned into a newline.
            parser("""[{"Key":"Result","Value":false},{"Key":"Message","Value":"m"},{"Key":"CevapMesaj","Value":"Hatalı<br/>şifre"}]""")
            fail("a false Result must fail")
        } catch (e: ServerException) {
            assertEquals("Hatalı\nşifre", e.message)
        }
    }
}
