/*
 * Listener holding the toolbar it serves as an untyped field.
 */
package toolbars

class ToolbarItemListener(@JvmField val toolbar: Any)
