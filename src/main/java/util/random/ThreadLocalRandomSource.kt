/*
 * Suppresses visibility checks so this file can extend Kotlin's internal AbstractPlatformRandom
 * and supply its impl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package util.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

/**
 * Implementation of [AbstractPlatformRandom] which uses
 * [ThreadLocalRandom].
 */
internal class ThreadLocalRandomSource : AbstractPlatformRandom() {
    /**
     * Looked up on each access, so every thread gets its own generator.
     */
    override val impl: Random
        get() = ThreadLocalRandom.current()
}
