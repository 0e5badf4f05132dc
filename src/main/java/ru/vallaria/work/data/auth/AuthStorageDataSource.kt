/*
 * Keeps the current authorization token and user in process-wide memory, written during login and
 * cleared together by clear.
 */
package ru.vallaria.work.data.auth

import okhttp3.Credentials
import ru.vallaria.work.data.user.UserDto

object AuthStorageDataSource {
    var token:String? = null
        private set
    var userInfo:UserDto? = null
    // Stores and returns a Basic authorization header value
    fun updateToken(email: String, password: String):String{
        token = Credentials.basic(email, password)
        return token!!
    }
    /**
     * A failed Result clears userInfo and then throws, so callers should pass only successful
     * results, as AuthRepoImpl does.
     */
    fun updateUserInfo(userDto: Result<UserDto>){
        if(userDto.isSuccess)userInfo = userDto.getOrNull()
        if(userDto.exceptionOrNull() != null){userInfo = null; error("Server Error id = null")}
    }
    fun clear(){
        token = null
        userInfo=null
    }
}
