package adsdk.core.internal.module.impl.manager;

/** A stored host rule: its id and its priority (lower first). */
public class HostRule {
    public int id;
    public int priority;

    public int getId() {
        return id;
    }

    public int getPriority() {
        return priority;
    }
}
