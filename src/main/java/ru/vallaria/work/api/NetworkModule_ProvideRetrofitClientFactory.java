/*
 * Supplies the RetrofitClient type that the ApiService factories above take as input: get() takes
 * an Android Context from the held provider and passes it to
 * NetworkModule.INSTANCE.provideRetrofitClient.
 */
package ru.vallaria.work.api;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideRetrofitClientFactory implements Factory<RetrofitClient> {
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideRetrofitClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RetrofitClient get() {
    return provideRetrofitClient(contextProvider.get());
  }

  public static NetworkModule_ProvideRetrofitClientFactory create(
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideRetrofitClientFactory(contextProvider);
  }

  public static RetrofitClient provideRetrofitClient(Context context) {
    // The result is null-checked, so a module that returns null fails here with
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofitClient(context));
  }
}
