/*
 * One payment request, Serializable so it can travel in Intent extras. It holds two groups: order
 * fields the game supplies, and payment-side fields that only the long constructor or direct
 * assignment fill in.
 */
package com.c3733.sdk.params;

import java.io.Serializable;

public class PayParams implements Serializable {

    public double amount;
    public String attach;
    public String fcallbackurl;

    /**
     * Payment-side fields. The game-facing constructors leave them null.
     */
    public String order_id;
    public String pay_id;
    public String pay_params;
    public String pay_token;
    public String pay_type;
    public String pay_url;
    public String productdesc;
    public String productname;

    public String pt_name;
    public String roleid;
    public String serverid;

    public PayParams() {
    }

    public PayParams(String roleid, double amount, String serverid,
            String productname, String productdesc, String fcallbackurl,
            String attach) {

        this.roleid = roleid;
        this.amount = amount;
        this.serverid = serverid;
        this.productname = productname;
        this.productdesc = productdesc;
        this.fcallbackurl = fcallbackurl;
        this.attach = attach;

    }

    public PayParams(String roleid, double amount, String serverid, String productname, String productdesc, String fcallbackurl, String attach, String pay_id, String order_id, String pay_token, String pt_name, String pay_type, String pay_url) {
        this.roleid = roleid;
        this.amount = amount;
        this.serverid = serverid;
        this.productname = productname;
        this.productdesc = productdesc;
        this.fcallbackurl = fcallbackurl;
        this.attach = attach;

        this.pay_id = pay_id;
        this.order_id = order_id;
        this.pay_token = pay_token;
        this.pt_name = pt_name;
        this.pay_type = pay_type;
        this.pay_url = pay_url;
    }

    /**
     * Joins six fields as key=value pairs separated by &, with no encoding; fcallbackurl and the
     * payment-side fields are left out. Example: roleid r1, amount 6, serverid s1, productname p,
     * productdesc d and a null attach give
     * roleid=r1&amount=6.0&serverid=s1&productname=p&productdesc=d&attach=null.
     */
    @Override
    public String toString() {
        return new StringBuilder()
                .append("roleid=").append(this.roleid).append("&amount=")
                .append(this.amount).append("&serverid=")
                .append(this.serverid).append("&productname=")
                .append(this.productname).append("&productdesc=")
                .append(this.productdesc).append("&attach=")
                .append(this.attach).toString();
    }
}
