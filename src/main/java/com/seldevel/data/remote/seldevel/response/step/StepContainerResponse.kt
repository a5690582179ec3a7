/*
 * Has no properties; any JSON object, even an empty one, reads as one.
 */
package com.seldevel.data.remote.seldevel.response.step

class StepContainerResponse
