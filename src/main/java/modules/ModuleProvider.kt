/*
 * Empty marker type for the four module slots of the runtime components.
 */
package modules

interface ModuleProvider
