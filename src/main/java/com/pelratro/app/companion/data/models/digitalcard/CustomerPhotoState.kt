/*
 * Describes the state of a customer photo, with the optional path exposed on the base class;
 * toEventValue turns each state into a tracking parameter string.
 */
package com.pelratro.app.companion.data.models.digitalcard

import com.pelratro.app.companion.utils.tracking.Parameters

sealed class CustomerPhotoState (
  val path: String?
) {

  data object NotNeeded : CustomerPhotoState(null)

  /**
   * Unlike the other states that carry a path, this one allows the path to be null.
   */
  data class NotSetYet(
    val photoPath: String?
  ) : CustomerPhotoState(photoPath)

  data class NotValidatedYet(
    val photoPath: String
  ) : CustomerPhotoState(photoPath)

  data class Valid(
    val photoPath: String
  ) : CustomerPhotoState(photoPath)

  /**
   * Error and NotNeeded carry no path, so both report HIDDEN in toEventValue.
   */
  data class Error(
    val error: Throwable
  ) : CustomerPhotoState(null)

  fun toEventValue(): String = when (this) {
    is NotNeeded, is Error -> Parameters.Values.MetroCard.MainView.Photo.HIDDEN.rawValue
    is NotSetYet -> Parameters.Values.MetroCard.MainView.Photo.NOT_FOUND.rawValue
    is NotValidatedYet -> Parameters.Values.MetroCard.MainView.Photo.NOT_VERIFIED.rawValue
    is Valid -> Parameters.Values.MetroCard.MainView.Photo.VERIFIED.rawValue
  }
}
