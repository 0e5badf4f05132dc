package ru.vallaria.work.domain.auth

import java.util.Locale

class CheckPasswordFormatUseCase {
    operator fun invoke(textLogin: String,textPassword: String) : Boolean {
        val passwordChars = textPassword.lowercase(Locale.getDefault()).toList()
        val loginChars = textLogin.lowercase(Locale.getDefault()).toList()
        // Distinct characters shared with the login, ignoring case; three or more reject the
        // password.
        val found= passwordChars.intersect(loginChars)
        if (textPassword.length<8){
            return false
        }
        return textPassword.all { c ->
            when {
                (c.isLetterOrDigit() && ((c in 'A'..'Z' || (c in 'a'..'z') || c.isDigit()))) -> {
                    // Считаем, сколько раз символ встречается в пароле
                    val counter = textPassword.count { oneChar -> oneChar == c }
                    // A character occurring three times fails, e.g. "aaab1234"; only ASCII letters
                    // and digits pass at all.
                    if (counter >= 3||found.size>=3) {
                        return@all false// больше двух повторений символа или три и более общих с логином символа — пароль не подходит
                    }
                    true
                }

                else -> {
                    false
                }
            }
        }
    }
}
