package AdCallbacks.internal;

/** A data binding made for one inflated layout by a mapper (DataBinderMapper). */
public abstract class ViewDataBinding {
}
