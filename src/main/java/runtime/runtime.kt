/*
 * Groups four module providers, two time sources and a config into one value with data-class
 * equality.
 */
package runtime

import config.ConfigProvider
import modules.ModuleProvider

interface TimeSource

data class RuntimeComponents(
    val module1: ModuleProvider,
    val module2: ModuleProvider,
    val module3: ModuleProvider,
    val module4: ModuleProvider,
    val clock1: TimeSource,
    val clock2: TimeSource,
    val config: ConfigProvider,
)
