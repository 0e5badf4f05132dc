/*
 * An empty final class that declares only its own type and nothing else.
 */
package ru.vallaria.work;

public final class App_ComponentTreeDeps {
}
