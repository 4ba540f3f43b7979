package cn.ixlara.com.cmpay.presenter.presenterimpl;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request fields for the pay endpoints, given as name, value, name, value, ...; a null value leaves
 * its field out (HttpFactory encodes every value it is given).
 */
public final class PayParams {
    private PayParams() {
    }

    public static Map<String, String> of(String... pairs) {
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                params.put(pairs[i], pairs[i + 1]);
            }
        }
        return params;
    }
}
