/*
 * Creates a Koin Module, applies the declaration block to it, and returns it.
 */
package app.di3

import org.koin.core.module.Module
import org.koin.dsl.ModuleDeclaration

fun buildModule(
        isDefault: Boolean = false,
        moduleDeclaration: ModuleDeclaration
): Module {
    return Module(isDefault).also(moduleDeclaration)
}
