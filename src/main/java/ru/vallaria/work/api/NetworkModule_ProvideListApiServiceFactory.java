/*
 * Supplies ApiServiceList for Dagger: get() passes a RetrofitClient from the held provider to
 * NetworkModule.INSTANCE.provideListApiService. The static create and provideListApiService let
 * wiring code build the factory or call the module step itself.
 */
package ru.vallaria.work.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.vallaria.work.api.list.ApiServiceList;

public final class NetworkModule_ProvideListApiServiceFactory implements Factory<ApiServiceList> {
  private final Provider<RetrofitClient> retrofitClientProvider;

  public NetworkModule_ProvideListApiServiceFactory(
      Provider<RetrofitClient> retrofitClientProvider) {
    this.retrofitClientProvider = retrofitClientProvider;
  }

  @Override
  public ApiServiceList get() {
    return provideListApiService(retrofitClientProvider.get());
  }

  public static NetworkModule_ProvideListApiServiceFactory create(
      Provider<RetrofitClient> retrofitClientProvider) {
    return new NetworkModule_ProvideListApiServiceFactory(retrofitClientProvider);
  }

  public static ApiServiceList provideListApiService(RetrofitClient retrofitClient) {
    // A null from the module fails here with NullPointerException, so ApiServiceList values from
    // this factory are never null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideListApiService(retrofitClient));
  }
}
