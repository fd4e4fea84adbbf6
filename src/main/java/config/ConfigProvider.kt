/*
 * Empty marker type that fills the configuration slot of the runtime components.
 */
package config

interface ConfigProvider
