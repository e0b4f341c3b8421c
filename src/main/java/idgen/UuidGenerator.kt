package idgen

import java.util.UUID

object UuidGenerator {
    /** A new random (version 4) UUID in its 36-character text form. */
    fun newUuid(): String = UUID.randomUUID().toString()
}
