/*
 * Interface declaring one void method that implementations must provide, taking a RootActivity.
 */
package ru.vallaria.work.ui;

public interface RootActivity_GeneratedInjector {
  void injectRootActivity(RootActivity rootActivity);
}
