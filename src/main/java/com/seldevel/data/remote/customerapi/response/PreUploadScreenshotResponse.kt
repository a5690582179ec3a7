/*
 * Data shapes for a pre-upload reply; the annotation makes Moshi look up the matching JsonAdapter
 * classes by name.
 */
package com.seldevel.data.remote.customerapi.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreUploadScreenshotResponse(
  val upload: Upload,
  val url: String,
) {

  @JsonClass(generateAdapter = true)
  data class Upload(
    val presignedUrl: String,
  )
}
