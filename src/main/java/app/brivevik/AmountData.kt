/*
 * Pairs an article id with a new amount, printed as AmountData(articleId=…, newAmount=…).
 */
package app.brivevik

data class AmountData(val articleId: String, val newAmount: Int) {

    override fun toString(): String {
        return "AmountData(" +
                "articleId=$articleId, " +
                "newAmount=$newAmount" +
                ")"
    }
}
