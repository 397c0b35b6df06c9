package app.registry.app;

/** A component type of the registry (app.registry.ComponentRegistry); only its type is used. */
public class AppContextProvider {
}
