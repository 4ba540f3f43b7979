package cn.ixlara.com.bean.cm;

/**
 * The phone bound to the China Mobile (Migu) account, read from the bind endpoints: the number, and
 * the address that unbinds it (empty while the number may not be unbound).
 */
public class CMBindEntity {
    String binderPhone;
    String unbinderUrl;

    public String getBinderPhone() {
        return binderPhone;
    }

    public String getUnbinderUrl() {
        return unbinderUrl;
    }
}
