package ru.vallaria.work.core

object Constants {
    // The one base address of the site's server; runs and tests point it at the stand-in in stubs/.
    var SERVER_ADDRESS = "http://10.6.66.74:8080"
    const val TOKEN_KEY = "token"
}
