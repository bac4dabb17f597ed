/*
 * Defines two thumbnail actions as enum constants: DELETE and CLICK.
 */
package epub.ui

enum class ThumbnailAction { DELETE, CLICK }
