/*
 * A plain holder for the id, status and fav columns that MessagesAdapter's row queries return, all
 * as Strings, with no conversion or checks in its setters.
 */
package zensara.bangla_hotjokes;

/**
 * One message row, with every column kept as a String.
 */
public class Message {
	private String rowid, status, favourite;

	public String getRowid() {
		return rowid;
	}

	public void setRowid(String rowid) {
		this.rowid = rowid;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getFavourite() {
		return favourite;
	}

	public void setFavourite(String favourite) {
		this.favourite = favourite;
	}
}
