/*
 * Dagger module with no scope annotations, so each injection builds a new RetrofitClient and takes
 * its ApiService.
 */
package ru.vallaria.work.api.login

import dagger.Module
import dagger.Provides

@Module
object NetworkModule {
    @Provides
    fun provideRetrofitClient(): RetrofitClient = RetrofitClient()

    @Provides
    fun provideApiService(retrofitClient: RetrofitClient): ApiService = retrofitClient.apiService
}
