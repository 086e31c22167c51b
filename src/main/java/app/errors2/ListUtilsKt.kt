/*
 * List index helpers that clamp or fall back instead of throwing.
 */
package app.errors2

import app.logging2.logErrorByName

/**
 * On five items, (-2, 3) gives the first three; (2, 9) throws in subList, is logged and yields an
 * empty list.
 */
fun <T> List<T>.safeSubList(fromIndex: Int, toIndex: Int) = try {
    when{
        fromIndex > toIndex -> emptyList()
        fromIndex < 0 -> subList(0,toIndex)
        else -> subList(fromIndex, toIndex)
    }
} catch (e : Exception){
    logErrorByName(
        e,
        "Execution in safe sub list extension",
        "startIndex=$fromIndex-lastindex=$toIndex--error=${e.localizedMessage}"
    )
    emptyList()
}

/**
 * On three items: 1 gives 2, 2 or more gives 3, and 0 or less gives 0.
 */
fun <T> List<T>.nextIndex(index: Int): Int {
    return when {
        index > 0 && index + 1 < size ->
            index + 1
        index > 0 && index + 1 >= size ->
            lastIndex + 1
        index < 0 || index == 0 -> 0
        else -> index + 1
    }
}

fun <T> List<T>.clampIndex(index: Int): Int {
    return when {
        isEmpty() -> 0
        index in 1 until size -> index
        index > 0 && index >= size -> lastIndex
        index < 0 -> 0
        else -> index
    }
}
