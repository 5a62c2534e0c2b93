// Stand-in: com.google.android.gms.cloudmessaging.Rpc; plain, as Play services are not on the class path.
package com.google.android.gms.cloudmessaging;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;

public final class Rpc {
    // There is no Play services process here to send it to.
    public Task send(Bundle data) {
        throw new UnsupportedOperationException("Play services are not available");
    }
}
