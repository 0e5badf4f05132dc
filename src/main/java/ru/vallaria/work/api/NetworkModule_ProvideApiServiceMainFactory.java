/*
 * Supplies ApiServiceMain for Dagger by passing a RetrofitClient from the held provider to
 * NetworkModule.INSTANCE.provideApiServiceMain, checked for null. create and the static
 * provideApiServiceMain let callers build the factory or skip it.
 */
package ru.vallaria.work.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.vallaria.work.api.main.ApiServiceMain;

public final class NetworkModule_ProvideApiServiceMainFactory implements Factory<ApiServiceMain> {
  private final Provider<RetrofitClient> retrofitClientProvider;

  public NetworkModule_ProvideApiServiceMainFactory(
      Provider<RetrofitClient> retrofitClientProvider) {
    this.retrofitClientProvider = retrofitClientProvider;
  }

  @Override
  public ApiServiceMain get() {
    // The client provider is queried on every call; whether it returns the same client each time
    // depends on how that provider was built.
    return provideApiServiceMain(retrofitClientProvider.get());
  }

  public static NetworkModule_ProvideApiServiceMainFactory create(
      Provider<RetrofitClient> retrofitClientProvider) {
    return new NetworkModule_ProvideApiServiceMainFactory(retrofitClientProvider);
  }

  public static ApiServiceMain provideApiServiceMain(RetrofitClient retrofitClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiServiceMain(retrofitClient));
  }
}
