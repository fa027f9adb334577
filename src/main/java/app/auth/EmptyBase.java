/*
 * Declares an abstract class with no fields or methods, for other classes to extend.
 */
package app.auth;

public abstract class EmptyBase {
}
