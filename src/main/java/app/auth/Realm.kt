/*
 * Maps each realm to its id string and, through overrides on each constant, to the names of its
 * client and customer tokens.
 */
package app.auth

enum class Realm(val id: String) {

    ALEX("ALEX_REALM") {
        override fun getClientTokenName(): String {
            return "idamAlexClient"
        }

        override fun getCustomerTokenName(): String {
            return "idamAlexCustomer"
        }
    },

    BETTY("BETTY_REALM") {
        override fun getClientTokenName(): String {
            return "idamBettyClient"
        }

        override fun getCustomerTokenName(): String {
            return "idamBettyCustomer"
        }
    };

    /**
     * Both getters are abstract, so every new constant must override both.
     */
    abstract fun getClientTokenName(): String

    abstract fun getCustomerTokenName(): String

}
