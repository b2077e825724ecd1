package app.threading

import app.core.BaseDispatcher

/**
 * Sealed, so every subclass must live in this package and module.
 */
sealed class MainDispatcherBase : BaseDispatcher()
