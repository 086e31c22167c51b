/*
 * Models an event with a title, text, tags and a severity, in two shapes that differ only in
 * whether a host is carried.
 */
package com.pelratro.app.companion.data.models.datadog

sealed class DataDogEvent(
  val title: String,
  val text: String,
  val tags: List<String>,
  val eventType: Type
) {

  class Full(
    title: String,
    text: String,
    val host: String,
    tags: List<String>,
    eventType: Type,
  ) : DataDogEvent(title, text, tags, eventType)

  /**
   * Has the same fields as Full but no host.
   */
  class Simplified(
    title: String,
    text: String,
    tags: List<String>,
    eventType: Type,
  ) : DataDogEvent(title, text, tags, eventType)

  enum class Type {
    INFO, WARNING, ERROR
  }
}
