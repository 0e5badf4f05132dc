/*
 * Supplies ApiServiceAdmin for Dagger: get() takes a RetrofitClient from the injected provider and
 * passes it to NetworkModule.INSTANCE.provideApiServiceAdmin. The static create and
 * provideApiServiceAdmin let wiring code build the factory or run the module step without an
 * instance.
 */
package ru.vallaria.work.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.vallaria.work.api.admin.ApiServiceAdmin;

public final class NetworkModule_ProvideApiServiceAdminFactory implements Factory<ApiServiceAdmin> {
  private final Provider<RetrofitClient> retrofitClientProvider;

  public NetworkModule_ProvideApiServiceAdminFactory(
      Provider<RetrofitClient> retrofitClientProvider) {
    this.retrofitClientProvider = retrofitClientProvider;
  }

  @Override
  public ApiServiceAdmin get() {
    // No result is kept here, so each call fetches a client and asks the module again.
    return provideApiServiceAdmin(retrofitClientProvider.get());
  }

  public static NetworkModule_ProvideApiServiceAdminFactory create(
      Provider<RetrofitClient> retrofitClientProvider) {
    return new NetworkModule_ProvideApiServiceAdminFactory(retrofitClientProvider);
  }

  public static ApiServiceAdmin provideApiServiceAdmin(RetrofitClient retrofitClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiServiceAdmin(retrofitClient));
  }
}
