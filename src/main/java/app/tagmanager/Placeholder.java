/*
 * Declares an empty package-private class with no members.
 */
package app.tagmanager;

final class Placeholder {

}
