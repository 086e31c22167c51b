/*
 * Category kinds that Gson reads from and writes to the JSON strings "promotion" and "categories".
 */
package app.category

import com.google.gson.annotations.SerializedName

enum class CategoryType {
    @SerializedName("promotion")
    PROMOTION,

    @SerializedName("categories")
    CATEGORIES,
}
