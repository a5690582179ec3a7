package com.seldevel.data.remote.seldevel.response.experience

/**
 * An experience as it was read: whole, or failed with only its id certain.
 */
sealed class LossyExperienceResponse
