/*
 * Registers ResultViewModel in Hilt's view model map: one module binds the class as a ViewModel
 * under a lazy class key, and the other marks that same key as present.
 */
package ru.vallaria.work.ui.result;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ResultViewModel_HiltModules {
  private ResultViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ResultViewModel.class)
    public abstract ViewModel binds(ResultViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ResultViewModel.class)
    public static boolean provide() {
      // The boolean only marks the key as present.
      return true;
    }
  }
}
