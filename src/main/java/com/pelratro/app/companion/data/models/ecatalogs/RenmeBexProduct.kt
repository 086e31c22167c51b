/*
 * Models three kinds of product entry that share an id, a product id and a title, and each kind
 * adds its own fields. The base equals only checks that the other object is some RenmeBexProduct.
 * It then compares the three shared fields, so the extra fields of Article and InfoText play no
 * part in equality. ProductLink overrides this to also require a ProductLink with the same
 * webshopUrl.
 */
package com.pelratro.app.companion.data.models.ecatalogs

sealed class RenmeBexProduct(val id: Long, val productId: Long, val title: String) {

  class Article(
    id: Long, productId: Long, title: String,
    val shopVariantId: String, val shopBundleId: String
  ) : RenmeBexProduct(id, productId, title)
  class ProductLink(
    id: Long, productId: Long, title: String,
    val webshopUrl: String, val photos: List<String>?
  ) : RenmeBexProduct(id, productId, title) {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ProductLink) return false
      if (!super.equals(other)) return false

      // Photos are left out of both equals and hashCode, so two links that differ only in photos
      // are equal.
      if (webshopUrl != other.webshopUrl) return false

      return true
    }

    override fun hashCode(): Int {
      // Starting from the base hash keeps equal links hashing alike, since equality here also
      // rests on the base fields.
      var result = super.hashCode()
      result = 31 * result + webshopUrl.hashCode()
      return result
    }
  }
  class InfoText(
    id: Long, productId: Long, title: String,
    val description: String
  ) : RenmeBexProduct(id, productId, title)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RenmeBexProduct) return false

    if (id != other.id) return false
    if (productId != other.productId) return false
    if (title != other.title) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + productId.hashCode()
    result = 31 * result + title.hashCode()
    return result
  }
}
