/*
 * Supplies ApiServiceScan for Dagger: get() hands a RetrofitClient from the held provider to
 * NetworkModule.INSTANCE.provideApiServiceScan and null-checks the result. The static create and
 * provideApiServiceScan expose the same steps without an instance.
 */
package ru.vallaria.work.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.vallaria.work.api.scan.ApiServiceScan;

public final class NetworkModule_ProvideApiServiceScanFactory implements Factory<ApiServiceScan> {
  private final Provider<RetrofitClient> retrofitClientProvider;

  public NetworkModule_ProvideApiServiceScanFactory(
      Provider<RetrofitClient> retrofitClientProvider) {
    this.retrofitClientProvider = retrofitClientProvider;
  }

  @Override
  public ApiServiceScan get() {
    // Nothing is cached, so each call runs the module method once more after a fresh provider
    // lookup.
    return provideApiServiceScan(retrofitClientProvider.get());
  }

  public static NetworkModule_ProvideApiServiceScanFactory create(
      Provider<RetrofitClient> retrofitClientProvider) {
    return new NetworkModule_ProvideApiServiceScanFactory(retrofitClientProvider);
  }

  public static ApiServiceScan provideApiServiceScan(RetrofitClient retrofitClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiServiceScan(retrofitClient));
  }
}
