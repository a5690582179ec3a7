/*
 * Has no members or constructor parameters; the started registry resolves it.
 */
package app.config

class Config
