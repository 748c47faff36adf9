/*
 * Supplies the Rx schedulers for UI, computation and I/O work; AppSchedulerProvider maps them to
 * the Android and RxJava ones.
 */
package vn.vallatec.taxi.driver.utils.rx;

import io.reactivex.Scheduler;

public interface SchedulerProvider {

    Scheduler ui();

    Scheduler computation();

    Scheduler io();
}
