package app.coupon

/**
 * Binds the customer type check to the coupon web portal; it declares no members.
 */
interface TypeBinding
