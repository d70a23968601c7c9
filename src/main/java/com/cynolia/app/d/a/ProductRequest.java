/*
 * Product listing request with twelve named slots. The three order setters exclude each other:
 * each first clears the price, hot and listtime orders to null, then writes its own slot as desc
 * or asc, then puts page back to "1". Flag setters write "Y" when on and null when off, so a
 * switched-off flag stays in values as a null.
 */
package com.cynolia.app.d.a;

public class ProductRequest extends BaseRequest {
	/**
	 * The order setters compare their argument only against DESC_ORDER, so ASC_ORDER simply falls
	 * to the else branch.
	 */
	public static int DESC_ORDER = 1;
	public static int ASC_ORDER = 2;
	String DESC = "desc";
	String ASC = "asc";
	String NONE = null;
	String YES = "Y";

	/**
	 * Clears slots 6, 7 and 8, so after any order setter only its own order slot is non-null.
	 */
	private void resetOrders() {
		priceOrder = NONE;
		putValue(6, priceOrder);

		hot = NONE;
		putValue(7, hot);

		listtime = NONE;
		putValue(8, listtime);
	}

	public void setPriceOrder(int type) {
		resetOrders();
		// Any type other than DESC_ORDER, for example ASC_ORDER or 0, gives ascending.
		if (type == DESC_ORDER) {
			priceOrder = DESC;
		} else {
			priceOrder = ASC;
		}
		putValue(6, priceOrder);

		// Every order setter ends this way, putting the page back to "1".
		this.setPage("1");
	}

	public void setCid(String cid) {
		this.cid = cid;
		putValue(0, cid);
	}
	public void setShipai(boolean on) {
		if(on)shipai=YES;
		else shipai=NONE;
		putValue(9, shipai);
	}

	@Override
	public String[] getParamNames() {
		return new String[]{"cid","bid","pid","min_price","max_price","page","price","hot","listtime","shipai","refund","free"};
	}

	public String getPage() {
		return page;
	}

	/**
	 * Same pattern as setPriceOrder: clear all orders, set slot 7, then page "1".
	 */
	public void setHotOrder(int type) {
		resetOrders();
		if (type == DESC_ORDER) {
			hot = DESC;
		} else {
			hot = ASC;
		}
		putValue(7, hot);

		this.setPage("1");

	}

	String free;
	String refund;
	String shipai;
	String minPrice;

	public void setBid(String bid) {
		this.bid = bid;
		putValue(1, bid);
	}

	public void setRefund(boolean on) {
		if(on)refund=YES;
		else refund=NONE;
		putValue(10, refund);
	}
	String hot;
	String priceOrder;
	String listtime;

	/**
	 * Same pattern as setPriceOrder: clear all orders, set slot 8, then page "1".
	 */
	public void setListtimeOrder(int type) {
		resetOrders();
		if (type == DESC_ORDER) {
			listtime = DESC;
		} else {
			listtime = ASC;
		}
		putValue(8, listtime);
		this.setPage("1");
	}

	String bid;

	/**
	 * Prices are passed through as strings, with no parsing or range check.
	 */
	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
		putValue(3, minPrice);
	}



	String page;
	String cid;

	public void setFree(boolean on) {
		if(on)free=YES;
		else free=NONE;
		putValue(11, free);
	}
	String maxPrice;

	public void setMaxPrice(String maxPrice) {
		this.maxPrice = maxPrice;
		putValue(4, maxPrice);
	}

	public void setPage(String page) {
		this.page = page;
		putValue(5, page);
	}

}
