package vn.weldalia.core;

/** Input model of a ZaloPay feature; T is the concrete model type. */
public abstract class BaseEntity<T extends BaseEntity<T>> {
}
