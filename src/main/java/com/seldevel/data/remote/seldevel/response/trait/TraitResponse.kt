/*
 * Has no properties, so fields such as kind are skipped when read.
 */
package com.seldevel.data.remote.seldevel.response.trait

class TraitResponse
