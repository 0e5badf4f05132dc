/*
 * Accepts a login only when every character is a Latin letter, a digit or a dot; all() lets an
 * empty string pass.
 */
package ru.vallaria.work.domain.auth

class CheckLoginFormatUseCase {
    operator fun invoke(text: String):Boolean{
        return text.all { c->
            when{
                (c.isLetterOrDigit()) && ((c in 'A'..'Z') || (c in 'a'..'z')||c.isDigit())->true
                c =='.'->true
                else-> {
                    false
                }
            }
        }
    }
}
