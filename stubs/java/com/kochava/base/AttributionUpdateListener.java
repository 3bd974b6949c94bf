// Stand-in for the Kochava attribution SDK v3 (not served by any registry): only the members this
// project calls.
package com.kochava.base;

import androidx.annotation.NonNull;

public interface AttributionUpdateListener {
    void onAttributionUpdated(@NonNull String attribution);
}
