/*
 * Holds a product summary: its id, name, a ProductFilterPeriodBean period and two BigDecimal
 * amounts. Accessors cover the id, period and amount, and toString prints all five fields.
 */
package com.app.dictionary;

import com.app.bean.ProductFilterPeriodBean;

import java.math.BigDecimal;

public class ProductOverviewBean {

	private String productId;
	
	private String name;
	
	private ProductFilterPeriodBean period;
	
	/**
	 * BigDecimal keeps amounts as exact decimals, without float or double rounding.
	 */
	private BigDecimal amount;
	
	private BigDecimal totalPaymentAmount;
	
	
	public String getProductId() {
		return productId;
	}
	
	public void setPeriod(ProductFilterPeriodBean period) {
		this.period = period;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
	
	public ProductFilterPeriodBean getPeriod() {
		return period;
	}

	public void setTotalPaymentAmount(BigDecimal totalPaymentAmount) {
		this.totalPaymentAmount = totalPaymentAmount;
	}

	public BigDecimal getAmount() {
		return amount;
	}
	
	@Override
	public String toString () {
		// The period is printed under the label dayBean, using ProductFilterPeriodBean's own
		// toString.
		return "ProductOverViewBean{" +
				"productId='" + productId + '\'' + 
				", name='" + name + '\'' +
				", dayBean=" + period +
				", amount=" + amount +				
				", totalPaymentAmount=" + totalPaymentAmount + 
				'}';
	}
	
	
}
