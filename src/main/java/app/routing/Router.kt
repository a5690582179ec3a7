/*
 * Has no members; each started registry binds one shared Router.
 */
package app.routing

class Router
