/*
 * Pairs a product name with a distributor name as a value key. equals and hashCode both use
 * exactly these two names, so equal pairs collapse to one entry in hash-based sets and maps.
 */
package com.renrinex.pmc.model;

import java.util.Objects;

public class ProductAndDistributorData {

	private String productname, distributorname;

	public ProductAndDistributorData(String productname, String distributorname) {
		this.productname = productname;
		this.distributorname = distributorname;
	}

	

	@Override
	public boolean equals(Object o) {

		ProductAndDistributorData pro = (ProductAndDistributorData) o;

		return pro.distributorname.equals(this.distributorname) && pro.productname.equals(this.productname);
	}

	@Override
	public int hashCode() {
		return Objects.hash(productname, distributorname);
	}
	
	
}
