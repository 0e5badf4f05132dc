/*
 * Builds ResultViewModel instances for Dagger by pulling an ApiServiceScan from the held provider,
 * so each get call yields a new view model.
 */
package ru.vallaria.work.ui.result;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.vallaria.work.api.scan.ApiServiceScan;

public final class ResultViewModel_Factory implements Factory<ResultViewModel> {
  private final Provider<ApiServiceScan> apiServiceProvider;

  public ResultViewModel_Factory(Provider<ApiServiceScan> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ResultViewModel get() {
    // The service is fetched on every call, so whether view models share one service depends on
    // how the provider is bound.
    return newInstance(apiServiceProvider.get());
  }

  public static ResultViewModel_Factory create(Provider<ApiServiceScan> apiServiceProvider) {
    return new ResultViewModel_Factory(apiServiceProvider);
  }

  public static ResultViewModel newInstance(ApiServiceScan apiService) {
    return new ResultViewModel(apiService);
  }
}
