/*
 * Runs each submitted task at once on the calling thread, with no queue.
 */
package com.mivonex.hemophilia.async.push;

import java.util.concurrent.Executor;

class DirectExecutor implements Executor {
    @Override
    public void execute(Runnable r) {
        r.run();
    }
}
