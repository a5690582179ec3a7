package com.seldevel.data.remote.seldevel.response.experience

import com.seldevel.data.remote.seldevel.response.step.StepContainerResponse
import com.seldevel.data.remote.seldevel.response.trait.TraitResponse
import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * id, name, traits and steps are required; every other field may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class ExperienceResponse(
    val id: UUID,
    val name: String,
    val theme: String?,
    val traits: List<TraitResponse>,
    val steps: List<StepContainerResponse>,
    val state: String?,
    val type: String?,
    val publishedAt: Long?,
    val nextContentId: String?,
    val redirectUrl: String?,
    val context: ContextResponse?,
) : LossyExperienceResponse()
