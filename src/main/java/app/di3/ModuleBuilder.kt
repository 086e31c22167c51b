package app.di3

import app.di.module.Module

fun buildModule(
        isDefault: Boolean = false,
        moduleDeclaration: ModuleDeclaration
): Module {
    // Runs the declaration against the new module, then returns that module.
    return Module(isDefault).also(moduleDeclaration)
}
