/*
 * Records a favourite entry: its id, a content id, an integer ISFavourite flag and a string PdaID,
 * which default to 0 and null until set.
 */
package com.renrinex.pmc.promotions.models;

public class ContentFaourites {

	private int FavouriteId;
	private int ContentID;
	/**
	 * Held as an int rather than a boolean, so any int value is accepted as given.
	 */
	private int ISFavourite;
	private String PdaID;

	public int getFavouriteId() {
		return FavouriteId;
	}

	public void setFavouriteId(int favouriteId) {
		FavouriteId = favouriteId;
	}

	public int getContentID() {
		return ContentID;
	}

	public void setContentID(int contentID) {
		ContentID = contentID;
	}

	public int getISFavourite() {
		return ISFavourite;
	}

	public void setISFavourite(int iSFavourite) {
		ISFavourite = iSFavourite;
	}

	public String getPdaID() {
		return PdaID;
	}

	public void setPdaID(String pdaID) {
		PdaID = pdaID;
	}

}
