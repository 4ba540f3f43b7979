package cn.ixlara.com.personaldata.model;

import java.util.List;

/**
 * The AiDou recharge offer as the balance list endpoint answers it: the balance, and for each way
 * of paying (payType 1 WeChat Pay, 2 Alipay, 3 phone bill) the products that can be bought.
 */
public class NewAidouModel {
    SuccessBean success;

    public SuccessBean getSuccess() {
        return success;
    }

    public static class SuccessBean {
        String balance;
        List<ContentBean> content;

        public String getBalance() {
            return balance;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        /** The products of one way of paying. */
        public static class ContentBean {
            int payType;
            List<ListBean> list;

            public int getPayType() {
                return payType;
            }

            public List<ListBean> getList() {
                return list;
            }

            /** One product: its id, what it gives, its price in fen and any bonus it brings. */
            public static class ListBean {
                int productId;
                String productDesc;
                int fee;
                String presentPrice;

                public int getProductId() {
                    return productId;
                }

                public String getProductDesc() {
                    return productDesc;
                }

                public int getFee() {
                    return fee;
                }

                public String getPresentPrice() {
                    return presentPrice;
                }
            }
        }
    }
}
