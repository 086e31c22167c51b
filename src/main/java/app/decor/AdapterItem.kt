package app.decor

/**
 * A row of a list adapter. The row kinds of one list implement it, so the list holds rows of
 * several kinds and the adapter tells them apart by type.
 */
interface AdapterItem
