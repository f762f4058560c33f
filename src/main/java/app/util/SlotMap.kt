/*
 * Maps small integer keys from 0 to 9 onto an IntArray, and a bitmask records which slots are
 * filled so that a stored 0 can be told apart from an empty slot. put sets both the bit and the
 * value, while has, size and valueAt read the mask and the array. The named slot accessors return
 * a fixed fallback value when the slot's bit is clear.
 */
package app.util

/**
 * A very simple map implementation, which is, well, an array.
 */
class SlotMap {
  companion object {
    const val SIZE = 10
    const val SLOT_ONE = 1
    const val SLOT_FOUR = 4
    const val SLOT_FIVE = 5
    const val SLOT_SEVEN = 7
  }

  // Bit n is set when slot n holds a value
  private var mask = 0
  private val slots = IntArray(SIZE)

  fun put(slot: Int, value: Int): SlotMap {
    // Out-of-range slots, meaning negative or 10 and above, are ignored without an error, and the
    // map is still returned so chained calls continue.
    if (slot in 0 until slots.size) {
      mask = mask or (1 shl slot)
      slots[slot] = value
    }
    return this
  }

  fun putAll(slotMap: SlotMap) {
    for (slot in 0 until SIZE) {
      if (slotMap.has(slot)) {
        // Only slots set in the source are copied. Slots set here but not in the source are kept,
        // and slots set in both take the source's value.
        put(slot, slotMap.valueAt(slot))
      }
    }
  }

  fun has(slot: Int): Boolean {
    return (mask and (1 shl slot)) != 0
  }

  fun valueAt(slot: Int): Int {
    // Returns the array entry regardless of the mask, so an empty slot reads 0; callers should
    // check has first.
    return slots[slot]
  }

  fun size(): Int {
    // Counts the set bits. For example, after put(1, x) and put(4, y) the mask is 0b10010 and size
    // is 2.
    return Integer.bitCount(mask)
  }

  val slot1: Int
    get() = if (has(SLOT_ONE)) valueAt(SLOT_ONE) else -1

  val slot4: Int
    get() = if (has(SLOT_FOUR)) valueAt(SLOT_FOUR) else Int.MAX_VALUE

  fun getSlot5OrDefault(default: Int): Int {
    return if (has(SLOT_FIVE)) valueAt(SLOT_FIVE) else default
  }
  val slot7: Int
    get() = if (has(SLOT_SEVEN)) valueAt(SLOT_SEVEN) else 0xFFFF
}
