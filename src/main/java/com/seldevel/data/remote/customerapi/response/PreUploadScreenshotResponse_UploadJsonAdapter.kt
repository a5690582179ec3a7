/*
 * Reads and writes the nested Upload object, whose only field is presignedUrl, with Moshi's
 * streaming API. Reading skips every other key and requires presignedUrl to be present and
 * non-null. Writing emits a one-key object. The parent response adapter passes its upload field to
 * Moshi's Upload adapter.
 */
package com.seldevel.data.remote.customerapi.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PreUploadScreenshotResponse_UploadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PreUploadScreenshotResponse.Upload>() {

  private val options: JsonReader.Options = JsonReader.Options.of("presignedUrl")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "presignedUrl")

  override fun fromJson(reader: JsonReader): PreUploadScreenshotResponse.Upload {
    var presignedUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If presignedUrl appears twice, the last value wins.
        0 -> presignedUrl = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("presignedUrl", "presignedUrl", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no presignedUrl key, such as {}, throws missingProperty here after endObject.
    return PreUploadScreenshotResponse.Upload(
        presignedUrl = presignedUrl ?: throw Util.missingProperty("presignedUrl", "presignedUrl",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, upload: PreUploadScreenshotResponse.Upload?) {
    if (upload == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("presignedUrl")
    stringAdapter.toJson(writer, upload.presignedUrl)

    writer.endObject()
  }

  override fun toString(): String {
    // 56 = 21 prefix characters + 34 for PreUploadScreenshotResponse.Upload + 1 closing
    // parenthesis.
    return StringBuilder(56)
      .append("GeneratedJsonAdapter(")
      .append("PreUploadScreenshotResponse.Upload")
      .append(')')
      .toString()
  }

}
