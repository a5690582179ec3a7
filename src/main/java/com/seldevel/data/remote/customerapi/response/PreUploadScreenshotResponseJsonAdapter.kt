/*
 * Reads and writes PreUploadScreenshotResponse JSON with Moshi. Reading scans the object's keys in
 * any order and passes the nested upload object to the Upload adapter obtained from Moshi. It
 * passes url to a String adapter, skips unknown keys, and fails if either field is null or absent.
 * Writing emits upload, then url.
 */
package com.seldevel.data.remote.customerapi.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PreUploadScreenshotResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PreUploadScreenshotResponse>() {

  /**
   * This order fixes selectName's results: upload is 0 and url is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("upload", "url")

  private val uploadAdapter: JsonAdapter<PreUploadScreenshotResponse.Upload> =
    moshi.adapter(PreUploadScreenshotResponse.Upload::class.java, emptySet(), "upload")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

  override fun fromJson(reader: JsonReader): PreUploadScreenshotResponse {
    var upload: PreUploadScreenshotResponse.Upload? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here is rejected at once with unexpectedNull, before the missing-property
        // check is reached.
        0 -> upload =
          uploadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upload", "upload", reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Upload is checked before url, so an object that lacks both reports upload as missing.
    return PreUploadScreenshotResponse(
        upload = upload ?: throw Util.missingProperty("upload", "upload", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, response: PreUploadScreenshotResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("upload")
    uploadAdapter.toJson(writer, response.upload)

    writer.name("url")
    stringAdapter.toJson(writer, response.url)

    writer.endObject()
  }

  override fun toString(): String {
    // 49 = 21 prefix characters + 27 for PreUploadScreenshotResponse + 1 closing parenthesis.
    return StringBuilder(49)
      .append("GeneratedJsonAdapter(")
      .append("PreUploadScreenshotResponse")
      .append(')')
      .toString()
  }
}
