package ru.vallaria.work;

/**
 * An interface that all directly installed generated Hilt components (e.g. SingletonC) will extend.
 */
public interface App_GeneratedInjector {
    /**
     * SingletonC implements this, so the singleton component is what injects App through it.
     */
    void injectApp(App app);
}
