/*
 * Holds the body sent to create a payment, built by setters and read back by getters for the JSON
 * writer. Order carries the items and the total, Checkout the page settings and Notifications the
 * webhooks. The setters for reference and for item name and reference pass their input through
 * ValidString as it is set, so getters and the JSON output only ever see the converted text. All
 * amounts are whole numbers in the currency's smallest unit, so no rounding happens here.
 */
package de.brirotra.finance.easycheckout.json;

import java.io.Serializable;
import java.util.List;

/**
 * The JSON body of a request that creates a payment at Nets Easy: the order with its items, the
 * checkout settings and the webhooks to be called for the payment's events. Item names and
 * references pass through {@link ValidString}, so they hold no character that Nets Easy refuses.
 */
public class CreatePaymentRequestBody implements Serializable {

	private static final long serialVersionUID = 1L;

	private Order order;

	private Checkout checkout;

	private Notifications notifications;


	public Order getOrder() {
		return order;
	}


	public void setOrder(Order order) {
		this.order = order;
	}


	public Checkout getCheckout() {
		return checkout;
	}


	public void setCheckout(Checkout checkout) {
		this.checkout = checkout;
	}


	public Notifications getNotifications() {
		return notifications;
	}


	public void setNotifications(Notifications notifications) {
		this.notifications = notifications;
	}


	/**
	 * The order: its items, the total amount in the smallest unit of the currency, the currency and
	 * the merchant's reference.
	 */
	public static class Order implements Serializable {

		private static final long serialVersionUID = 1L;

		private List<Item> items;

		/**
		 * Total in the smallest unit, e.g. 12.50 in a currency with cents is 1250. It is stored as
		 * given and is not derived from the items.
		 */
		private Long amount;

		private String currency;

		private String reference;

		public List<Item> getItems() {
			return items;
		}

		public void setItems(List<Item> items) {
			this.items = items;
		}

		public Long getAmount() {
			return amount;
		}

		public void setAmount(Long amount) {
			this.amount = amount;
		}

		public String getCurrency() {
			return currency;
		}

		public void setCurrency(String currency) {
			this.currency = currency;
		}

		public String getReference() {
			return reference;
		}

		public void setReference(String reference) {
			// Converted once when it is set, so every later getReference already returns the
			// converted text.
			this.reference = ValidString.toString(new ValidString(reference));
		}

	}


	/**
	 * One item of the order; amounts in the smallest unit of the currency, the tax rate in
	 * hundredths of a percent.
	 */
	public static class Item implements Serializable {

		private static final long serialVersionUID = 1L;

		private String reference;

		private String name;

		private Integer quantity;

		private String unit;

		private Long unitPrice;

		/**
		 * Hundredths of a percent, e.g. a rate of 19 % is stored as 1900.
		 */
		private Integer taxRate;

		/**
		 * taxAmount, grossTotalAmount and netTotalAmount are stored as given; nothing here derives
		 * one from another, so the caller must keep them consistent with quantity, unitPrice and
		 * taxRate.
		 */
		private Long taxAmount;

		private Long grossTotalAmount;

		private Long netTotalAmount;

		public String getReference() {
			return reference;
		}

		public void setReference(String reference) {
			this.reference = ValidString.toString(new ValidString(reference));
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			// Converted like the reference, so the name is already converted when it is read back.
			this.name = ValidString.toString(new ValidString(name));
		}

		public Integer getQuantity() {
			return quantity;
		}

		public void setQuantity(Integer quantity) {
			this.quantity = quantity;
		}

		public String getUnit() {
			return unit;
		}

		public void setUnit(String unit) {
			// Unlike name and reference, unit is stored unchanged.
			this.unit = unit;
		}

		public Long getUnitPrice() {
			return unitPrice;
		}

		public void setUnitPrice(Long unitPrice) {
			this.unitPrice = unitPrice;
		}

		public Integer getTaxRate() {
			return taxRate;
		}

		public void setTaxRate(Integer taxRate) {
			this.taxRate = taxRate;
		}

		public Long getTaxAmount() {
			return taxAmount;
		}

		public void setTaxAmount(Long taxAmount) {
			this.taxAmount = taxAmount;
		}

		public Long getGrossTotalAmount() {
			return grossTotalAmount;
		}

		public void setGrossTotalAmount(Long grossTotalAmount) {
			this.grossTotalAmount = grossTotalAmount;
		}

		public Long getNetTotalAmount() {
			return netTotalAmount;
		}

		public void setNetTotalAmount(Long netTotalAmount) {
			this.netTotalAmount = netTotalAmount;
		}

	}


	/**
	 * The checkout settings: the page of the payment, the terms and the return URL.
	 */
	public static class Checkout implements Serializable {

		private static final long serialVersionUID = 1L;

		private String url;

		private String termsUrl;

		private String returnUrl;

		/**
		 * A free string with no check made here.
		 */
		private String integrationType;

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getTermsUrl() {
			return termsUrl;
		}

		public void setTermsUrl(String termsUrl) {
			this.termsUrl = termsUrl;
		}

		public String getReturnUrl() {
			return returnUrl;
		}

		public void setReturnUrl(String returnUrl) {
			this.returnUrl = returnUrl;
		}

		public String getIntegrationType() {
			return integrationType;
		}

		public void setIntegrationType(String integrationType) {
			this.integrationType = integrationType;
		}

	}

}
