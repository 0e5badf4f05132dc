/*
 * Declares the hook through which a ResultFragment receives injected dependencies.
 */
package ru.vallaria.work.ui.result;

public interface ResultFragment_GeneratedInjector {
  void injectResultFragment(ResultFragment resultFragment);
}
