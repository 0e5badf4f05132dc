package ru.vallaria.work.core

object Constants {
    const val SERVER_ADDRESS = "http://10.6.66.74:8080"
    const val TOKEN_KEY = "token"
}
