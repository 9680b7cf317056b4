/*
 * Copies a collection's elements into an array by walking its iterator, not by trusting size
 * alone. The first version returns an Any? array; the second fills the caller's array when it
 * fits. Both grow the buffer by half when the iterator yields more than the reported size, and
 * trim it when the iterator ends early.
 */
package app.collections

private val EMPTY = arrayOfNulls<Any?>(0)

fun <T> Collection<T>.toArray(): Array<Any?> {
    val collectionSize = size
    // An empty collection gets the shared zero-length array, so callers never receive a distinct
    // instance in that case.
    if (collectionSize == 0) return EMPTY
    val iterator = iterator()
    if (!iterator.hasNext()) return EMPTY
    var result = arrayOfNulls<Any?>(collectionSize)
    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            if (!iterator.hasNext()) return result
            // the iterator may yield more elements than the reported size, so grow the copy
            var newSize = (index * 3 + 1).ushr(1)
            // When the grown size would not exceed index, it is capped at Int.MAX_VALUE - 2, and
            // an array already at that cap throws OutOfMemoryError.
            if (newSize <= index) {
                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // The iterator ended before the reported size, so the copy is trimmed to the number of
            // elements actually read.
            return result.copyOf(index)
        }
    }
}

fun <T> Collection<T>.toArray(array: Array<T?>): Array<T?> {
    val collectionSize = size
    if (collectionSize == 0) {
        // The null at index 0 marks that the result holds no elements.
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    val iterator = iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    // a larger array keeps the component type of the given one
    @Suppress("UNCHECKED_CAST")
    var result: Array<T?> = if (collectionSize <= array.size) array else
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, collectionSize) as Array<T?>
    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            if (!iterator.hasNext()) return result
            // the iterator may yield more elements than the reported size, so grow the copy
            var newSize = (index * 3 + 1).ushr(1)
            if (newSize <= index) {
                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // When the caller's array was used and has room left, the slot after the last element
            // is cleared; for example, 3 elements in a 5-slot array leave index 3 null.
            if (result === array) {
                array[index] = null // null-terminate
                return array
            }
            // A reflectively created or grown array is trimmed to the count read.
            return result.copyOf(index)
        }
    }
}
