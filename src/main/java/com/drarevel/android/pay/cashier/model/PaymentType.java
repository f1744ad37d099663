/*
 * Empty annotation with SOURCE retention, so it never reaches class files or runtime reflection.
 */
package com.drarevel.android.pay.cashier.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PaymentType {
}
