/*
 * Has no members; startRegistry binds one shared instance of it.
 */
package app.analytics

class Analytics
