/*
 * Converts between JSON objects and InsetsRequest using Moshi's streaming reader and writer.
 * Reading accepts the four integer keys in any order and builds the request only when all four are
 * present. Writing emits them as left, right, top, bottom. Every number goes through one shared
 * Int adapter.
 */
package com.seldevel.data.remote.customerapi.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InsetsRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InsetsRequest>() {

  /**
   * selectName returns a name's index in this list, and that index picks the branch in the when
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("left", "right", "top", "bottom")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "left")

  override fun fromJson(reader: JsonReader): InsetsRequest {
    // Null means the key has not been seen yet; a repeated key overwrites the earlier value.
    var left: Int? = null
    var right: Int? = null
    var top: Int? = null
    var bottom: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> left = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("left", "left", reader)
        1 -> right = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("right", "right", reader)
        2 -> top = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("top", "top", reader)
        3 -> bottom = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bottom", "bottom", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are detected only after the whole object is consumed, and left is checked
    // first.
    return InsetsRequest(
        left = left ?: throw Util.missingProperty("left", "left", reader),
        right = right ?: throw Util.missingProperty("right", "right", reader),
        top = top ?: throw Util.missingProperty("top", "top", reader),
        bottom = bottom ?: throw Util.missingProperty("bottom", "bottom", reader)
    )
  }

  /**
   * A null input throws here; callers who want JSON null written must wrap this adapter with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, request: InsetsRequest?) {
    if (request == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("left")
    intAdapter.toJson(writer, request.left)

    writer.name("right")
    intAdapter.toJson(writer, request.right)

    writer.name("top")
    intAdapter.toJson(writer, request.top)

    writer.name("bottom")
    intAdapter.toJson(writer, request.bottom)

    writer.endObject()
  }

  override fun toString(): String {
    // The capacity 35 is the exact result length: 21 prefix characters, 13 for InsetsRequest and
    // one closing parenthesis.
    return StringBuilder(35)
      .append("GeneratedJsonAdapter(")
      .append("InsetsRequest")
      .append(')')
      .toString()
  }
}
