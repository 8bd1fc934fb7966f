/* Stand-in for DBFlow 4 (not served), written for this project over android.database.sqlite. */
package com.raizlabs.android.dbflow.annotation;

/** Documents a model's table; the hand-written *_Table adapters are what run. */
public @interface Table {
    String name() default "";
    Class<?> database();
}
