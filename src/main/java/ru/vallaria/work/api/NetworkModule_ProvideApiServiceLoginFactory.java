/*
 * Supplies ApiServiceLogin for Dagger: get() pulls a RetrofitClient from the held provider and
 * feeds it to NetworkModule.INSTANCE.provideApiServiceLogin. The static helpers build the factory
 * or run that module step directly.
 */
package ru.vallaria.work.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.vallaria.work.api.login.ApiServiceLogin;

public final class NetworkModule_ProvideApiServiceLoginFactory implements Factory<ApiServiceLogin> {
  private final Provider<RetrofitClient> retrofitClientProvider;

  public NetworkModule_ProvideApiServiceLoginFactory(
      Provider<RetrofitClient> retrofitClientProvider) {
    this.retrofitClientProvider = retrofitClientProvider;
  }

  @Override
  public ApiServiceLogin get() {
    return provideApiServiceLogin(retrofitClientProvider.get());
  }

  public static NetworkModule_ProvideApiServiceLoginFactory create(
      Provider<RetrofitClient> retrofitClientProvider) {
    return new NetworkModule_ProvideApiServiceLoginFactory(retrofitClientProvider);
  }

  public static ApiServiceLogin provideApiServiceLogin(RetrofitClient retrofitClient) {
    // A null returned by the module throws NullPointerException here, so get() never hands out
    // null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiServiceLogin(retrofitClient));
  }
}
