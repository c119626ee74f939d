/*
 * Serializable class with only a serialization id; it holds no state and has no conversion
 * methods.
 */
package com.gallabex.util;

import java.io.Serializable;

/**
 * Converts amounts between currencies. An InvoiceCVO carries one (see InvoiceCVO.getCurrencyConverter());
 * no conversion is called in this code base.
 */
public class CurrencyConverter implements Serializable {

	private static final long serialVersionUID = 1L;

}
