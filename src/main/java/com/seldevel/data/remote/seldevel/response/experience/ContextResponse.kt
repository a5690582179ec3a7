/*
 * Has no properties, so Moshi's reflective adapter skips every field inside it.
 */
package com.seldevel.data.remote.seldevel.response.experience

class ContextResponse
