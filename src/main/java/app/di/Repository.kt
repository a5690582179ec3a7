/*
 * Keeps the Navigator it was built with as a read-only property.
 */
package app.di

class Repository(val navigator: Navigator)
