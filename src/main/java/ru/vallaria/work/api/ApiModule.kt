/*
 * Dagger module that wires the networking stack. The auth interceptor is passed into the OkHttp
 * client, the client backs Retrofit, and Retrofit generates the ApiService implementation. Every
 * provider is @Singleton, so the component builds one of each and reuses it.
 */
package ru.vallaria.work.api

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import unnamed.LoggingInterceptor

@Module
object ApiModule {

    @Provides
    @Singleton
    fun provideOkHttpClient(
        authInterceptor: AuthInterceptor
    ): OkHttpClient {
        // OkHttp runs interceptors in the order they are added, so the logging interceptor sees
        // each request after the auth interceptor has handled it.
        return OkHttpClient.Builder()
            .addInterceptor(authInterceptor)
            .addInterceptor(LoggingInterceptor())
            .build()
    }

    @Provides
    @Singleton
    fun provideAuthInterceptor(): AuthInterceptor {
        return AuthInterceptor(
            "jsmith",
            "<PASSWORD>"
        )
    }

    @Provides
    @Singleton
    fun provideRetrofit(client: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl("http://10.6.66.110:8080/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    @Provides
    @Singleton
    fun provideApiService(retrofit: Retrofit): ApiService {
        return retrofit.create(ApiService::class.java)
    }
}
