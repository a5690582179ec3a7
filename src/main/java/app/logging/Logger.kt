/*
 * Has no members; each started registry binds one shared Logger.
 */
package app.logging

class Logger
