/*
 * Customer photo outcomes, from unset through valid or failed; extending Throwable lets each one
 * be thrown or carried as an exception.
 */
package com.pelratro.app.companion.data.models.digitalcard

sealed class CustomerPhotoResult : Throwable() {

  data object NotSetYet : CustomerPhotoResult()

  class NotValidatedYet(
    val path: String
  ) : CustomerPhotoResult()

  class Valid(
    val path: String
  ) : CustomerPhotoResult()

  class Error(
    val apiErrors: Throwable
  ) : CustomerPhotoResult()
}
