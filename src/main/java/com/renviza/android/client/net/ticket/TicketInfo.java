/*
 * Holds one ticket's values: a ticket string, an address, a port and a type code. Each setter
 * returns the same object, so all four can be set in one chained expression.
 */
package com.renviza.android.client.net.ticket;

public class TicketInfo {
	private String ticket;
	private String addr;
	private int port;
	private int type;
	public TicketInfo setTicket(String ticket) {
		this.ticket = ticket;
		return this;
	}
	public TicketInfo setAddr(String addr) {
		this.addr = addr;
		return this;
	}
	public TicketInfo setPort(int port) {
		this.port = port;
		return this;
	}
	public TicketInfo setType(int type) {
		this.type = type;
		return this;
	}
	public String getTicket() {
		return ticket;
	}
	public String getAddr() {
		return addr;
	}
	public int getPort() {
		return port;
	}
	public int getType() {
		return type;
	}
}
