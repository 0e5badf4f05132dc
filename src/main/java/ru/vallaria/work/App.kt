/*
 * Application subclass that serves as Hilt's dependency injection entry point.
 */
package ru.vallaria.work

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class App: Application()
