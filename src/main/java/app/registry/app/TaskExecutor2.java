package app.registry.app;

/** A component type of the registry (app.registry.BaseAdView); only its type is used. */
public class TaskExecutor2 {
}
