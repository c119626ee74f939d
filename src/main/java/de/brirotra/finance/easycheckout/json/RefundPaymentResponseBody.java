/*
 * Response body of a refund request that carries only the refund id. The two static factories pass
 * JSON, from a stream or from a string, to EasyCheckoutJsonHelper for mapping into this class.
 * Equality and hash code rest on the refund id alone, so two bodies with the same id, or both with
 * none, are equal.
 */
package de.brirotra.finance.easycheckout.json;

import java.io.InputStream;
import java.io.Serializable;

public class RefundPaymentResponseBody implements Serializable {
	
	private static final long serialVersionUID = 1L;


	public static RefundPaymentResponseBody createFromJSON(InputStream inputStream) {
		return EasyCheckoutJsonHelper.createFromJSON(inputStream, RefundPaymentResponseBody.class);
	}

	
	public static RefundPaymentResponseBody createFromJSON(String json) {
		return EasyCheckoutJsonHelper.createFromJSON(json, RefundPaymentResponseBody.class);
	}
	
	
	private String refundId;
	
	
	/**
	 * Leaves refundId null until setRefundId is called.
	 */
	public RefundPaymentResponseBody() {
	}
	
	public RefundPaymentResponseBody(String id) {
		this.refundId = id;
	}
	
	
	public String getRefundId() {
		return refundId;
	}

	
	/**
	 * Despite the parameter name, the value is stored as refundId.
	 */
	public void setRefundId(String paymentId) {
		this.refundId = paymentId;
	}

	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((refundId == null) ? 0 : refundId.hashCode());
		return result;
	}

	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof RefundPaymentResponseBody))
			return false;
		RefundPaymentResponseBody other = (RefundPaymentResponseBody) obj;
		if (refundId == null) {
			if (other.refundId != null)
				return false;
		}
		else if (!refundId.equals(other.refundId))
			return false;
		return true;
	}
	
}
