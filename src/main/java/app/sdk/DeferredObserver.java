/*
 * Replaces the observer while holding this object's lock, waiting until `deferred` clears. It
 * calls `o()` only on a new observer, and only while `attached` is set.
 */
package app.sdk;

import G.d_2;

public final class DeferredObserver {
    public boolean attached;
    public boolean deferred;
    public d_2 observer;

    public final void setObserver(d_2 o) {
        synchronized (this) {
            // An interrupt is swallowed, and the loop waits again for as long as `deferred` stays
            // true.
            while (this.deferred) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
            if (this.observer == o) {
                return;
            }
            this.observer = o;
            if (!this.attached) {
                return;
            }
        }
        // Notified after the lock is released
        o.o();
    }
}
