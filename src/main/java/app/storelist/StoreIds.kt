package app.storelist

/**
 * The ids of the stores Scan & Go may be used in, for the store selector's filtered list; null
 * when no list applies and every store is allowed.
 */
data class StoreIds(val stores: List<Int>?)
