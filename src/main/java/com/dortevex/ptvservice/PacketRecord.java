/*
 * Carries one record made of a long id, a string data payload, an int type and a string rid, all
 * fixed at construction and read only through getters.
 */
package com.dortevex.ptvservice;

public class PacketRecord {

    private long id;
    private String  data;
    private int     type;
    private String  rid;

    public PacketRecord(long id, String data, int type, String rid) {
        super();
        this.id   = id;
        this.data = data;
        this.type = type;
        this.rid  = rid;
    }

    public long getId() { return this.id; }
    public String getData() { return this.data; }
    public int getType() { return this.type; }
    public String getRid() { return this.rid; }
}
