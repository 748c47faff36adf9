/*
 * Three quality levels that NetworkMonitor returns for upload traffic.
 */
package com.privirix.audiocalltot.stats;

public enum  NetworkStatus {
    GOOD,
    MEDIUM,
    BAD
}
