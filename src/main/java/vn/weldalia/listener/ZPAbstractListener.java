package vn.weldalia.listener;

/** Common type of the listeners a ZaloPay feature reports to. */
public interface ZPAbstractListener {
}
