/*
 * Holds the customer, app, device and store or address values used to fill an email body.
 */
package app.email

data class EmailBody(
    val customerName: String,
    val barcodeNumber: String,
    val business: String,
    val appId: String,
    val version: String,
    val device: String,
    val osVersion: String,
    val phraseLanguageRes: Int,
    val countryCompany: String,
    val storeOrAddress: Store,
    val configurationCommit: String,
) {
    /**
     * Store or address details grouped for the email body.
     */
    data class Store(
        val prefix: Int,
        val availableStoreId: Int,
        val addressName: String,
        val addressId: String,
    )
}
