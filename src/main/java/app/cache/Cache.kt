/*
 * Has no members; startRegistry binds one shared instance per registry.
 */
package app.cache

class Cache
