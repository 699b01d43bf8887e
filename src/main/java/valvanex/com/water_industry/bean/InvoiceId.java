/*
 * Public-field record of id, invoice_id, paytype, time and flag. Its toString prints all five
 * fields on one line and quotes the String fields.
 */
package valvanex.com.water_industry.bean;

public class InvoiceId {
    public int id;
    public String invoice_id, paytype;

    public long time;
    public String flag;


    @Override
    public String toString() {
        return "InvoiceId{" +
                "id=" + id +
                ", invoice_id='" + invoice_id + '\'' +
                ", paytype='" + paytype + '\'' +
                ", time=" + time +
                ", flag='" + flag + '\'' +
                '}';
    }
}
