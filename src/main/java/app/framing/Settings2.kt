/*
 * Keeps up to ten integer values by id, with a bitfield recording which ids were set. set ignores
 * ids outside 0..9, and merge copies only the ids that are set in the other instance. The named
 * getters return a fixed fallback while their bit is clear, but get reads the slot even when it is
 * unset, so an unset id reads as 0.
 */
package app.framing

/**
 * Integer values indexed by id, together with a record of which ids have been set.
 */
class Settings2 {
    /** Bitfield of which ids have values. */
    private var setFlags = 0
    private val values = IntArray(10)

    fun merge(other: Settings2) {
      for (i in 0 until values.size) {
          if(other.isSet(i)){
            set(i, other[i])
          }
      }
    }

    operator fun set(id: Int, value: Int): Settings2 {
        if (id >= 0 && id < values.size) {
           setFlags = setFlags or (1 shl id)
           values[id] = value
        }
        return this
    }

    operator fun get(id: Int): Int {
        return values[id]
    }

    fun getIndex1(): Int {
      // Mask 2 is the bit for id 1, so a fresh instance returns -1.
      return if (setFlags and 2 != 0) values[1] else -1
    }

    fun getIndex7(): Int {
      // Mask 0x80 is 1 shl 7.
      return if (setFlags and 0x80 != 0) values[7] else 65535
    }

    fun getIndex4(): Int {
      // Mask 0x10 is 1 shl 4.
      return if (setFlags and 0x10 != 0) values[4] else Integer.MAX_VALUE
    }

    fun getIndex5OrDefault(defaultValue: Int): Int {
        return if (setFlags and 0x20 != 0) values[5] else defaultValue
    }

    fun isSet(id: Int): Boolean {
        return setFlags and (1 shl id) != 0
    }

    fun size(): Int {
        // Setting ids 1 and 7, with id 1 set twice, gives 2.
        return Integer.bitCount(setFlags)
    }

    companion object
}
