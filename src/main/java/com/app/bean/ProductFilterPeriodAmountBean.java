package com.app.bean;

import java.io.Serializable;

/**
 * Client-side companion of ProductFilterPeriodBean; it must be Serializable because that bean is
 * Java-serialized with it.
 */
public class ProductFilterPeriodAmountBean implements Serializable {
}
