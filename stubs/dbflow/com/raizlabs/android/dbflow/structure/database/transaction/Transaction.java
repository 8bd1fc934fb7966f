/* Stand-in for DBFlow 4 (not served), written for this project over android.database.sqlite. */
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;

/** Database work run as one transaction on the background queue. */
public class Transaction {
    private final ITransaction work;
    private final DatabaseDefinition database;

    Transaction(ITransaction work, DatabaseDefinition database) {
        this.work = work;
        this.database = database;
    }

    public void execute() {
        FlowManager.runAsync(() -> database.executeTransaction(work));
    }

    public static class Builder {
        private final ITransaction work;
        private final DatabaseDefinition database;

        public Builder(ITransaction work, DatabaseDefinition database) {
            this.work = work;
            this.database = database;
        }

        public Transaction build() { return new Transaction(work, database); }
    }
}
