/* Stand-in for DBFlow 4 (not served), written for this project over android.database.sqlite. */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

public class FlowConfig {
    final Context context;

    FlowConfig(Context context) { this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context; }

    public static class Builder {
        private final Context context;

        public Builder(Context context) { this.context = context; }

        public FlowConfig build() { return new FlowConfig(context); }
    }
}
